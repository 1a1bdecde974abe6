package app.rules

import android.database.Cursor
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import app.contactpicker.AssignContactContentPicker
import com.facebook.appevents.internal.FileDownloadTask as RemoteTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils as RuleFileLocator
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.listeners4.ConfigReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject

/**
 * Callback bound to a single [target]; each interface method expects its
 * own kind of target.
 */
class RuleLoader(val target: Any?) :
    ConfigReader.ConfigListener,
    Preference.OnPreferenceClickListener,
    RemoteTask.Callback,
    ActivityResultCallback<Uri?> {

    // Resends the verification code.
    fun onComplete() {
        (target as SmsVerification).ui.buttonResend.callOnClick()
    }

    /**
     * Records MESSAGE_TOO_OLD for each remaining row, with the job id from column 0 and the url
     * from column 1.
     */
    override fun apply(p1: Any): Any? {
        val resendCodeId = target as ConfigReader
        val responseCursor = p1 as Cursor

        while (responseCursor.moveToNext()) {
            val jobId = responseCursor.getInt(0)
            val url = responseCursor.getString(1)
            resendCodeId.recordDroppedEvent(jobId, LogEventDropped.Reason.MESSAGE_TOO_OLD, url)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(file: File) {
        val ruleEntries = target as List<ModelManager.TaskHandler>

        // Parses the weights file (4-byte LE header size, JSON header, float32 LE tensors) and
        // builds the model; null when the file is short, malformed or a tensor does not fit.
        val ruleTable = Model.build(file)

        // Load rule files
        if (ruleTable != null) {
            for (rule in ruleEntries) {
                // A rule named "a" with version 3 uses the file "a_3_rule".
                val filename = "${rule.useCase}_${rule.versionId}_rule"
                val listener = RuleTask(rule, ruleTable)

                val ruleFile = File(RuleFileLocator.getMlDir(), filename)
                val url = rule.ruleUri
                // A download starts only when a url exists and the file is missing; otherwise the
                // local file is loaded directly, even if it does not exist.
                if (url != null && !ruleFile.exists()) {
                    RemoteTask(url, ruleFile, listener).execute()
                } else {
                    listener.onComplete(ruleFile)
                }
            }
        }
    }

    // Passes a picked image URI on to the picker.
    override fun onActivityResult(result: Uri?) {
        val picker = target as AssignContactContentPicker
        // A null result does nothing.
        if (result != null) {
            picker.startImageTrim(result)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openSoundSettings(target as SettingsFragment, preference)
    }
}
