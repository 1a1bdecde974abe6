/*
 * Function object used as a result callback. actionId picks what happens to the result, and both
 * target and result are cast to the types that action expects. 0 fills an alert-dialog builder
 * with the edit screen's action labels, handled by EditProfileTypeClickListener, and makes it
 * cancelable. 1 turns voicemail off in two preference stores, logs an analytics event and
 * refreshes the voicemail switch. Any other id checks that the result is a Boolean and runs a
 * DeferredRunnable with code 2 on the backup screen's UI thread.
 */
package app.callbacks2

import android.content.DialogInterface
import app.backup.PreferenceWriter
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import core.AppContextHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.listeners.AnalyticsLogger
import app.listeners.DeferredRunnable
import app.helpers2.SettingsHelper
import app.lifecycle2.AppCallbacks
import utils.ViewUtils

/**
 * Result callback shared by several activities; [actionId] selects the action run on [target].
 */
class SettingsResultFunction(
    val target: BaseActivity,
    val actionId: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (actionId) {
            0 -> {
                val ep = target as EditProfileActivity
                val builder = result as AlertDialogBuilder
                @Suppress("UNUSED_VARIABLE")
                val cap = EditProfileActivity.DEFAULT_INDEX
                builder.setCancelable(true)
                // actionLabels must be non-null. The tapped row index is read back from this same
                // list by EditProfileTypeClickListener.
                builder.setItems(
                    ep.actionLabels!!.toTypedArray(),
                    EditProfileTypeClickListener(activity = ep),
                )
            }
            1 -> {
                val vs = target as VoicemailSetting
                val dl = result as DialogInterface
                @Suppress("UNUSED_VARIABLE")
                val cap = VoicemailSetting.initialCode
                // When no preferences come back, the first write is skipped, but the event, the
                // second write and the switch refresh still happen.
                val editor = SettingsHelper.preferences(vs)?.edit()
                if (editor != null) {
                    editor.putBoolean(vs.getString(2132084278), false)
                    editor.apply()
                }
                AnalyticsLogger.logEvent("VOICEMAIL_DISABLED")
                @Suppress("UNUSED_VARIABLE")
                val queue = AppCallbacks.queue
                val app = AppContextHolder.context
                // A null application context skips only the second preference write.
                if (app != null) {
                    PreferenceWriter.putPreferenceValue(ViewUtils.defaultPreferences(app), "VOICEMAIL_SETTING", false)
                }
                // syncSwitch runs last, after both writes are issued.
                vs.syncSwitch()
            }
            else -> {
                val gb = target as GoogleDriveBackup
                // This bare cast only checks the type, so a non-Boolean result throws
                // ClassCastException.
                result as Boolean
                @Suppress("UNUSED_VARIABLE")
                val cap = GoogleDriveBackup.REQUEST_CODE
                // runOnUiThread runs the runnable at once on the UI thread and posts it from any
                // other thread.
                gb.runOnUiThread(DeferredRunnable(gb, 2))
            }
        }
    }
}
