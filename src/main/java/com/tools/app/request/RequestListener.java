/*
 * Failures arrive through the inherited BaseCallback defaults, while onResult carries the detected
 * code.
 */
package com.tools.app.request;

/**
 * Result of query: the language code detected for the text.
 */
public interface RequestListener extends BaseCallback {
    void onResult(String result);
}
