/*
 * Each click casts the untyped target to the type its kind expects and delegates to that screen.
 * Kinds 0 to 3 call a handler, a listener, a style setter or a dialog, and every other kind value
 * dismisses a category sheet and reports Skip.
 */
package ui.listeners

import android.view.View
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import app.incall.ui2.CallAnswerFragment
import app.contactpicker.CategoryOptionSheet
import app.callbacks3.AlertDialogConfigurator
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/** Click handler shared by several screens; [kind] selects the action. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseRemindMeFragment).handleClick()

            1 -> {
                val fragment = target as CallAnswerFragment
                // With no listener attached, this click has no effect.
                fragment.listener?.onIgnore()
            }

            2 -> {
                val activity = target as DisplayIncomingCallAsActivity
                activity.setCallStyle("DISPLAY_FULL_SCREEN")
            }

            3 -> {
                val activity = target as Backgrounds
                // The dialog is configured by AlertDialogConfigurator kind 2 and made
                // non-cancelable, so it closes only through its own buttons.
                val builder = AlertDialogBuilder(activity, 2132148731)
                builder.setCancelable(false)
                AlertDialogConfigurator(activity, 2).invoke(builder)
                builder.create().show()
            }

            else -> {
                val fragment = target as CategoryOptionSheet
                // The sheet is dismissed first, and Skip reaches the listener only when one is
                // set.
                fragment.dismiss()
                fragment.listener?.onChoice(CategoryOptionSheet.Choice.Skip)
            }
        }
    }
}
