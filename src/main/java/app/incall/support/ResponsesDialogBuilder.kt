/*
 * Fills a dialog builder with a busy-response title, one item per response text and a cancel
 * button. A tapped item goes to RejectCallListener with the same responses list, so item position
 * and list index match.
 */
package app.incall.support

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.CallDetails
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class ResponsesDialogBuilder(
    private val activity: MainCallActivity,
    private val responses: ArrayList<String>,
    private val call: CallDetails
) : Function1<MaterialAlertDialogBuilder, Unit> {
    override fun invoke(dialogBuilder: MaterialAlertDialogBuilder) {
        val dialogBuilder_ = dialogBuilder
        run { val objB1 = this; dialogBuilder_.setTitle(objB1.activity.getString(R.string.call_busy_respond)) }
        run { val objB2 = this; dialogBuilder_.setItems(objB2.responses.toTypedArray<CharSequence?>(), RejectCallListener(objB2.call, objB2.responses)) }
        // The cancel button is made by CancelActionFactory and attached by DialogHelper.setButton
        // with index 0.
        run { val objB3 = this; val str2 = objB3.activity.getString(R.string.cancel); unnamed.DialogHelper.setButton(unnamed.CancelActionFactory.create(str2, "getString(...)"), 0, dialogBuilder_, str2) }
    }
}
