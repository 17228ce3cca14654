/*
 * Just two constants, with no fields, methods or layout code.
 */
package com.tools.app.v7ui.adapter

/** How the face-to-face chat is laid out: side by side, or one person above the other. */
enum class TalkMode {
    LEFT_RIGHT,
    TOP_BOTTOM
}
