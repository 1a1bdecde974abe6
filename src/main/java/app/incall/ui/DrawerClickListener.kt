/*
 * Another kind-coded click listener, in which the kind chosen at construction selects one of five
 * actions on a target of matching type. Kind 0 forwards an ignore to the in-call fragment's
 * listener, and kind 1 asks for confirmation before acting on checked recent-call items. Kind 2
 * opens the main activity's drawer, kind 3 dismisses the contact picker, and any other kind shows
 * an emoji popup.
 */
package app.incall.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.contactpicker.AssignContactContentPickerFragment
import app.fragments.DispatchingCallback
import com.vanniktech.emoji.EmojiPopup
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import utils.ViewUtils

class DrawerClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as InCallFragment
                val callbacks = fragment.listener
                if (callbacks != null) {
                    callbacks.onIgnore()
                }
                return
            }

            1 -> {
                val fragment = target as RecentTabFragment
                val recentAdapter = fragment.adapter
                if (recentAdapter != null) {
                    // With no checked items, only a toast is shown, and only if the fragment has
                    // an activity. A null adapter makes the click do nothing.
                    if (recentAdapter.countCheckedItems() == 0) {
                        val activity = fragment.activity
                        if (activity != null) {
                            ViewUtils.showToast(activity, fragment.getString(2132084418))
                        }
                    } else {
                        val context = fragment.requireContext()
                        // DispatchingCallback kind 0 receives the builder and configures it, so it
                        // must run before create() and show(). The dialog is not cancelable, so
                        // the user has to answer it.
                        val dispatchingCallback = DispatchingCallback(fragment, 0)
                        val builder = MaterialAlertDialogBuilder(context, 2132148731)
                        builder.setCancelable(false)
                        dispatchingCallback.invoke(builder)
                        builder.create().show()
                    }
                }
                return
            }

            2 -> {
                val DialerActivityv2 = target as DialerActivityv2
                val drawer = DialerActivityv2.binding.drawer
                drawer.openDrawer(8388611)
                return
            }

            3 -> {
                val picker = target as AssignContactContentPickerFragment
                picker.dismiss()
                return
            }

            else -> {
                // Reached by every kind above 3, so any such kind needs an EmojiPopup target.
                val popup = target as EmojiPopup
                popup.show()
                return
            }
        }
    }
}
