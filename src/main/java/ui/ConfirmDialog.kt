/*
 * Fills a builder but does not show it. Reset removes five stored keys from the default
 * preferences, so each reader of them falls back to its own default.
 */
package ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage

/**
 * Fills the reset dialog of the call-screen customisation: its button puts the layout, tint, blur,
 * answer style and call buttons back to their defaults and refreshes the page.
 */
class ConfirmDialog(
    val title: String,
    val message: String,
    val buttonText: String,
    val context: Context
) : (MaterialAlertDialogBuilder) -> Unit {

    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(title)
        builder.setMessage(message)
        // apply() writes in the background. The refresh only happens when the context is the
        // customisation page itself.
        builder.setPositiveButton(buttonText) { dialog, _ ->
            utils.defaultPrefs(context).edit()
                .remove("LAYOUT_ANSWERING").remove("CALL_SCREEN_TINT").remove("call_screen_blur")
                .remove("ans_style").remove("call_button_style").apply()
            (context as? CustomizeCallScreenPage)?.refreshLayout()
            // The dialog closes after both the removal and the refresh.
            dialog.dismiss()
        }
        // Cancel only closes the dialog; no key is removed.
        builder.setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
    }
}
