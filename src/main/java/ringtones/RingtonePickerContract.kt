/*
 * Builds the system ringtone picker intent and reads back the chosen uri.
 */
package ringtones

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.ui.sounds.RingtonePickerResults

/**
 * Opens the system ringtone picker with the given tone preselected; the result is the picked
 * uri, or null when the picker is cancelled or silence is chosen.
 */
class RingtonePickerContract : ActivityResultContract<Uri?, Uri?>() {
    /**
     * Input null leaves nothing preselected. The picker also offers the default ringtone entry.
     */
    override fun createIntent(context: Context, input: Uri?): Intent =
        Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, input)

    /**
     * resultCode is not checked. Any returned intent is read, and a cancel without data gives
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (intent == null) null else RingtonePickerResults.getPickedUri(intent) as Uri?
}
