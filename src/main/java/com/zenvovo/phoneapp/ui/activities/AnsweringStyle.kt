/*
 * Holds only a nested row type. title and name both read back key, and description reads back
 * label, so changing label on a row changes its description too.
 */
package com.zenvovo.phoneapp.ui.activities

/** Answering-style screen types shared by AnsweringStyleNew and its adapter. */
class AnsweringStyle {
    /**
     * One answering style row: [key] is the style's entry of R.array.ans_key, shown as its title;
     * [label] is an optional line under it ("new", the go-back hint), empty when there is none.
     */
    data class WelneDexItem(val key: String, var label: String = "") {
        val title: String get() = key
        val name: String get() = key
        val description: String get() = label
    }
}
