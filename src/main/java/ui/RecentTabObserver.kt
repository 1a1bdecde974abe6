/*
 * Each boolean the view model emits shows or hides the selection toolbar and switches the adapter
 * in or out of selection mode.
 */
package ui

import androidx.lifecycle.Observer
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import utils.ViewUtils

/**
 * The recents' selection mode (the view model's loading flag): the toolbar shows while it is on,
 * and leaving it drops the checked rows.
 */
class RecentTabObserver(private val fragment: RecentTabFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        ViewUtils.setVisible(fragment.binding.toolbarLayout.root, value)
        fragment.adapter?.apply {
            // Checked rows are cleared only when leaving the mode, and before the redraw, so no
            // row stays checked.
            if (!value) checkedItems.clear()
            selectionMode = value
            // Every row's checkbox appears or disappears, so every row is redrawn. Without an
            // adapter, only the toolbar changes.
            notifyDataSetChanged()
        }
    }
}
