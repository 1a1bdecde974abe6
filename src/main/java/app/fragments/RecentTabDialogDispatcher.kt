/*
 * Runs one of two actions chosen by the captured kind, casting the two captured values to the
 * types that branch needs. For calls, both dialog paths build the same non-cancelable builder, let
 * a dialog action add its message and buttons, and only then create and show it, so the shown
 * dialog carries that content.
 */
package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import contacts.Contact
import app.dialer.calls.AppUtils

/**
 * Kind 0: shows the dialog for a blocked call (SimNumberSaveDialogAction) or for a
 * regular call (RecentTabDeleteDialogAction).
 * Other kinds: calls the captured favourite contact's number.
 */
class RecentTabDialogDispatcher(
    private val callback: Int,
    private val call: Any,
    private val fragment: Any
) : () -> Unit {
    override fun invoke() {
        when (callback) {
            0 -> {
                val call = call as CallEntry
                val fragment = fragment as RecentTabFragment
                if (call.isBlocked) {
                    // Each dialog path checks that the fragment still has an activity before
                    // calling requireContext, which throws for a detached fragment. When the
                    // fragment is detached, nothing is shown.
                    if (fragment.activity != null) {
                        val builder = AlertDialogBuilder(
                            fragment.requireContext(),
                            2132148731
                        )
                        builder.setCancelable(false)
                        SimNumberSaveDialogAction(0, fragment, call).invoke(builder)
                        builder.create().show()
                    }
                } else if (fragment.activity != null) {
                    val builder = AlertDialogBuilder(
                        fragment.requireContext(),
                        2132148731
                    )
                    builder.setCancelable(false)
                    RecentTabDeleteDialogAction(0, fragment, call).invoke(builder)
                    builder.create().show()
                }
            }
            else -> {
                val favouriteFragment = call as FavouritesFragment
                val contact = fragment as Contact
                // With no activity the call is skipped silently; otherwise the contact's primary
                // number is dialed through AppUtils.
                val activity = favouriteFragment.activity
                if (activity != null) {
                    AppUtils.makeCall(activity, contact.primaryNumber)
                }
            }
        }
    }
}
