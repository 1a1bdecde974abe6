package app.listeners

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.google.android.gms.auth.api.identity.Identity
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import events.ListenerQueue
import com.google.android.exoplayer2.Player as PlaybackEvents
import utils.AnalyticsEvent
import utils.ViewUtils
import java.io.Serializable

/**
 * kind selects the owner type in onActivityResult: 2 means Backgrounds, and any other value means
 * GoogleDriveBackup.
 */
class ResultCallback(val owner: Any, val kind: Int): ListenerQueue.Event, Preference.OnPreferenceChangeListener,
    ActivityResultCallback<Any?> {
    /**
     * Handles results for two screens. Kind 2 applies a trimmed path from the result as an audio
     * selection on the backgrounds screen. Any other kind reads the authorization result on the
     * backup screen and, when no further step is pending, enables and schedules backup.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                val owner = owner as Backgrounds
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val trimmedPath = intent.getStringExtra("trimmed_video_path")
                        // The path is parsed and turned back into a string, so the stored
                        // selection is the Uri's string form.
                        val trimmedUri = Uri.parse(trimmedPath)
                        owner.applyMediaSelection("MEDIA_AUDIO", trimmedUri.toString())
                    }
                }
            }
            else -> {
                val owner = owner as GoogleDriveBackup
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Decodes the authorization result carried in the returned intent.
                        val authorizationResult = Identity.getAuthorizationClient(owner).getAuthorizationResultFromIntent(data)
                        // A pending intent means access was not granted yet
                        val pendingIntent = authorizationResult.pendingIntent
                        if (pendingIntent != null) {
                            ViewUtils.toast(owner, owner.getString(R.string.unable_to_retrieve_access_data))
                        } else {
                            // Reached only with RESULT_OK, non-null data and no pending intent. A
                            // non-OK result shows the same toast as a pending intent, while OK
                            // with null data does nothing.
                            owner.joltPreference.setBackupEnabled(true)
                            ViewUtils.postEvent(AnalyticsEvent("BACKUP_ENABLED"))
                            owner.refreshSettingsUi()
                            owner.backupHelper.scheduleBackup()
                        }
                    }
                } else ViewUtils.toast(owner, owner.getString(R.string.unable_to_retrieve_access_data))
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Builds the fragment's flash-alerts listener and passes the change through, with the
        // value cast to Serializable.
        return ConfigurationFragment.onFlashAlertsToggled(owner as ConfigurationFragment).onPreferenceChange(preference, newValue as Serializable?)
    }

    /**
     * Sends the owner's current playback state to a single player listener.
     */
    override fun invoke(o: Any) {
        val state = owner as SettingsState
        (o as PlaybackEvents.Listener).onPlaybackStateChanged(state.playbackState)
    }
}
