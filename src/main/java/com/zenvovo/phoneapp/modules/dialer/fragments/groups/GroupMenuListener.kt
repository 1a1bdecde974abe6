/*
 * Handles the group detail toolbar. The delete item builds a non-cancelable MaterialAlertDialog
 * with a fixed theme resource, lets DialogConfigurator fill it in for the fragment, and shows it.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ui.callbacks2.DialogConfigurator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

/** The group screen's toolbar menu: delete asks, in a dialog that must be answered, to delete the group. */
class GroupMenuListener(val fragment: GroupDetailFragment, val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_delete) {
            val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 2132148731)
            builder.setCancelable(false)
            DialogConfigurator(fragment, 4).invoke(builder)
            builder.create().show()
        }
        // Returns true for every item, so every click counts as handled here, delete or not.
        return true
    }
}
