/*
 * Fills a dialog builder with a cancelable SIM-choice dialog that has a title and the given list
 * layout as its body. The call button hands the clicked dialog to a SimCallAction built in mode 1,
 * and the cancel button only dismisses.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import P2.SimCallAction
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.ui.binding.RecyclerListBinding
import app.dialer.adapters.SimAccountAdapter

/**
 * Lambda for showing SIM selection dialog.
 *
 * @param activity The activity reference.
 * @param layout The layout binding.
 * @param simAdapter The SIM adapter.
 */
class SimChoiceDialog(
    val activity: ContactDetailActivity,
    val layout: RecyclerListBinding,
    val simAdapter: SimAccountAdapter
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(dialog: AlertDialogBuilder) {
        dialog.setCancelable(true)
        dialog.setTitle(activity.getString(R.string.choose_sim_card))

        dialog.setView(layout.root)

        // The action is built once per invoke, before the button exists, so every click of this
        // dialog's call button uses the same instance.
        val callAction = SimCallAction(1, simAdapter, activity)
        dialog.setPositiveButton(
            activity.getString(R.string.call_text)
        ) { di, _ ->
            callAction(di)
        }
        dialog.setNegativeButton(activity.getString(R.string.cancel_text)) { di, _ ->
            di.dismiss()
        }
    }

}
