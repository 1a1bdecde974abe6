/*
 * Implements a function object dispatched on kind with four branches. They build a dialer dialog
 * whose positive button opens call settings through CallDialogLambda kind 0, and apply a bottom
 * inset as root padding in the dialpad fragment. They also discard an AudioRecorder's recording,
 * and mark the referral as validated before dismissing the referral sheet. Kinds 2 and 3 are the
 * button targets that ProfileDialogLambda kinds 4 and 5 install, so these classes call each other
 * through kind numbers that must stay in step.
 */
package app.dialer.dialogs

import app.contactpicker.NewUserReferralBottomSheet
import app.incall.controls.DialpadFragment3
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import unnamed.CancelActionFactory as DialogButtonActions
import unnamed.DialogClickListener as DialogButtonListener
import unnamed.DialogButtons
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

// One callback class for several screens; [kind] selects the behaviour and [target] is the owning screen.
class ReferralDialogLambda(
    val target: Any?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val dialer = target as DialerFragment
                val builder = argument as AlertDialogBuilder
                builder.setCancelable(true)
                builder.setMessage(builder.context.getText(2132083487))
                val positiveText = dialer.getString(2132084462)
                // The positive button runs CallDialogLambda kind 0, which opens the system call
                // settings.
                builder.setPositiveButton(positiveText, DialogButtonListener(CallDialogLambda(dialer, 0), 0))
                val cancelText = dialer.getString(2132082979)
                DialogButtons.add(DialogButtonActions.create(cancelText, "getString(...)"), 0, builder, cancelText)
            }
            // Applies the bottom inset as padding of the root view
            1 -> {
                val dialpadFragment = target as DialpadFragment3
                val root = dialpadFragment.binding.root
                // The argument is an Int inset in pixels, and only the bottom padding changes: an
                // inset of 48 turns padding (8, 8, 8, 0) into (8, 8, 8, 48).
                val bottom = (argument as Int?)!!
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight,
                    bottom,
                )
            }
            2 -> {
                val audioRecorder = target as AudioRecorder
                val outputFile = audioRecorder.outputFile
                // The file, when one is set, is deleted before discardRecording runs; a null
                // outputFile skips only the delete.
                outputFile?.delete()
                audioRecorder.discardRecording()
            }
            else -> {
                val bottomSheet = target as NewUserReferralBottomSheet
                // The flag is written to the bottom sheet's settings preferences before the sheet
                // is dismissed.
                val prefs = bottomSheet.settings.inner
                val edit = prefs.edit()
                edit.putBoolean("REFERRAL_VALIDATED", true)
                edit.commit()
                edit.apply()
                bottomSheet.dismissSheet()
            }
        }
    }
}
