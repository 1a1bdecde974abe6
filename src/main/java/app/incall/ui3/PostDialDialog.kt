/*
 * The caller sets callId and postDialChars before showing the dialog. OK hands over to
 * PostDialContinueListener, while Cancel or back ends in onCancel, which tells the call to drop
 * the tones. Both fields go into the saved state and are read back in onCreateDialog, since a
 * recreated fragment starts with them null.
 */
package app.incall.ui3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.incall.support.CallController

/** Asks whether to send the tones left in a dialled number after its wait character. */
class PostDialDialog : DialogFragment() {

    @JvmField
    var callId: String? = null
    var postDialChars: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            callId = savedInstanceState.getString(KEY_CALL_ID)
            postDialChars = savedInstanceState.getString(KEY_POST_DIAL_CHARS)
        }
        // The message is the remaining tone string itself. The Cancel button calls cancel rather
        // than dismiss, so onCancel runs.
        return AlertDialog.Builder(requireActivity())
            .setMessage(postDialChars)
            .setPositiveButton(android.R.string.ok, PostDialContinueListener(this))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    /** Declining drops the remaining tones. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // When no call is found for callId, nothing is sent.
        CallController.findCall(callId)?.postDialContinue(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CALL_ID, callId)
        outState.putString(KEY_POST_DIAL_CHARS, postDialChars)
    }

    companion object {
        private const val KEY_CALL_ID = "key_call_id"
        private const val KEY_POST_DIAL_CHARS = "key_post_dial_chars"
    }
}
