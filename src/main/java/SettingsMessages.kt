/*
 * Both helpers build a Material alert dialog on the given activity that shows one string resource.
 * The OK button has no listener, so pressing it only closes the dialog; showRingerDialog behaves
 * exactly like showMessageRes.
 */
import android.app.Activity
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

// Message dialogs of the settings screens.

/** Shows the message [messageRes] with an OK button. */
fun showMessageRes(@StringRes messageRes: Int, activity: Activity) {
    MaterialAlertDialogBuilder(activity)
        .setMessage(messageRes)
        .setPositiveButton(R.string.dialog_button_ok, null)
        .show()
}

/** Tells the user why a permission is asked before the setting can be turned on. */
fun showRingerDialog(@StringRes messageRes: Int, activity: Activity) = showMessageRes(messageRes, activity)
