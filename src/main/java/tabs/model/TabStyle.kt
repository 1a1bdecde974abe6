/*
 * Pairs a tab style integer, which is saved under TAB_STYLE when picked, with the title shown for
 * it in the style dialog.
 */
package tabs.model

data class TabStyle(val style: Int, val title: String)
