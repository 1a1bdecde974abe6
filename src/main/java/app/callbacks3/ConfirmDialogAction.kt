package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import kotlin.jvm.internal.Ref

/**
 * Dialog action for showing a confirmation dialog for permissions.
 *
 * @property title The title of the dialog.
 * @property content The message content of the dialog.
 * @property positiveText The positive button text.
 * @property activity The activity reference.
 * @property openSettings Whether to open app settings on positive click.
 */
class ConfirmDialogAction(
    val title: String,
    val content: Ref.ObjectRef<CharSequence>,
    val positiveText: Ref.ObjectRef<String>,
    val activity: DialerActivityv2,
    val openSettings: Boolean
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(dialog: AlertDialogBuilder) {
        dialog.setTitle(title)
        // The Ref holders are read when the dialog is built, so any later change to them does not
        // reach an open dialog.
        dialog.setMessage(content.element)
        val settingsHandler = SettingsDialogHandler(activity, openSettings)
        dialog.setPositiveButton(positiveText.element) { di, _ ->
            settingsHandler(di)
        }
        // The negative button only closes the dialog, without the settings handler behind the
        // positive button.
        dialog.setNegativeButton(activity.getString(R.string.cancel_text)) { di, _ ->
            di.dismiss()
        }
    }
}
