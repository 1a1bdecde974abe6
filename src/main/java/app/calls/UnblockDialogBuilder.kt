/*
 * Fills a dialog builder with the unblock confirmation, whose message includes the clicked number.
 * The positive button runs UnblockConfirmListener. The negative button's listener does nothing
 * beyond the dialog's own dismissal on a button press.
 */
package app.calls

import app.dialer.adapters.BlockedNumbersAdapter
import unnamed.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import biz.obretia.callingtunes.modules.dialer.activities.BlockedActivity
import com.zenvovo.phoneapp.R

class UnblockDialogBuilder(val activity: BlockedActivity, val clicked: BlockedNumbersAdapter.BlockedEvent.Unblock) :
    (AlertDialogBuilder) -> Unit {
        override fun invoke(builder: AlertDialogBuilder) {
            builder.setMessage(activity.getString(R.string.block_confirm_text, clicked.item.number))
            val string = activity.getString(R.string.block_unblock)
            val confirm = UnblockConfirmListener(activity, clicked)
            // The confirm listener is created for every builder, so it holds the same activity and
            // event that appear in the message.
            builder.setPositiveButton(string, DialogClickListener(confirm, 0))

            val string1 = activity.getString(R.string.cancel)
            builder.setNegativeButton(string1, DialogClickListener({ _: android.content.DialogInterface ->
                //Nothing
            }, 0))
        }
    }
