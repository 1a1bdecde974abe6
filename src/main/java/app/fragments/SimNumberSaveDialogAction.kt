/*
 * Either fills a dialog builder supplied by the caller or writes SIM choices, depending on the
 * captured kind, and casts the captured values and the invoke argument for each branch.
 * RecentTabDialogDispatcher builds the non-cancelable builder for a blocked call, runs kind 0 on
 * it and then shows it. Its positive button wraps AlarmReceiverAction with the same fragment and
 * call.
 */
package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.DialogInterface
import app.dialer.adapters.SimAccountAdapter
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.dialer.calls.AppUtils
import unnamed.CancelActionFactory as DefaultButtonHandler
import unnamed.DialogClickListener
import unnamed.DialogHelper
import utils.ViewUtils

/**
 * Kind 0: fills the dialog for a blocked call with its message and buttons.
 * Other kinds: saves the SIM chosen for each number in the adapter and shows a toast.
 */
class SimNumberSaveDialogAction(
    private val kind: Int,
    private val adapter: Any,
    private val activity: Any
) : (Any?) -> Unit {
    override fun invoke(dialogHandle: Any?) {
        when (kind) {
            0 -> {
                val fragment = adapter as RecentTabFragment
                val call = activity as CallEntry
                val dialog = dialogHandle as AlertDialogBuilder
                // The message string is formatted with the call's number as its argument.
                dialog.setMessage(fragment.getString(2132084649, call.number))
                val positiveLabel = fragment.getString(2132084646)
                dialog.setPositiveButton(
                    positiveLabel,
                    DialogClickListener(AlarmReceiverAction(fragment, call, 0), 0),
                )
                val negativeLabel = fragment.getString(2132082979)
                DialogHelper.setupButton(
                    DefaultButtonHandler.create(negativeLabel, "getString(...)"),
                    0,
                    dialog,
                    negativeLabel
                )
            }
            else -> {
                val simAccountAdapter = adapter as SimAccountAdapter
                val contactDetailActivity = activity as ContactDetailActivity
                dialogHandle as DialogInterface
                val selectedSims = simAccountAdapter.selectedSims
                // With no selection, nothing is saved and no toast is shown.
                if (selectedSims.isNotEmpty()) {
                    for ((key, value) in selectedSims.entries) {
                        AppUtils.getSimAccountStore(contactDetailActivity)
                            .saveAccount(key?.number ?: continue, value?.handle)
                    }
                    ViewUtils.showToast(contactDetailActivity, contactDetailActivity.getString(2132084498))
                }
            }
        }
    }
}
