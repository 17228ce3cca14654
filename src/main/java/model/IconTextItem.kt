/*
 * Pairs an icon drawable id with its label; IndexView builds four of these for its grid.
 */
package model

data class IconTextItem(val iconRes: Int, val text: String)
