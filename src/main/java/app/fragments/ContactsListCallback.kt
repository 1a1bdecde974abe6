/*
 * Reacts once to a selection from SelectionManager. Depending on AppContextHolder.check for the
 * selected items, it shows either a non-cancelable Material dialog set up by ContactDialogLambda
 * or the dialog fragment from RemoteConfig, then unregisters itself.
 */
package app.fragments

import helpers.RemoteConfig
import app.listeners2.SelectionManager
import core.AppContextHolder
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ContactsListCallback(
    private val manager: SelectionManager,
    private val fragment: ContactsFragment
) : SelectionManager.Listener {

    override fun onItemsSelected(selected: ArrayList<*>) {
        val canShowExactAlarmWarning =
            AppContextHolder.check(selected)
        if (canShowExactAlarmWarning) {
            val message = fragment.getString(2132084293)
            val context = fragment.requireContext()
            val dialogSetup = ContactDialogLambda(0, message, fragment)
            val builder = MaterialAlertDialogBuilder(context, 2132148731)
            builder.setCancelable(false)
            dialogSetup.invoke(builder)
            builder.create().show()
        } else {
            val parentActivity = fragment.activity
            // A detached fragment has no activity, and then no dialog is shown.
            if (parentActivity != null) {
                RemoteConfig.showExactAlarmDialogFragment(parentActivity)
            }
        }
        // The listener is removed in both branches, so it handles only the first callback.
        manager.removeListener(this)
    }
}
