/*
 * Dispatches a click to one of several screens by an action code fixed at construction, casting
 * the stored target to the type that code expects. The codes pick a contact ringtone, forward an
 * end-and-accept call request, pick a background image, close the avatar screen, export a trimmed
 * audio clip, and by default accept a category sheet choice. Export creates a temp output file,
 * shows a non-cancelable progress dialog, then starts a Media3 Transformer whose listener receives
 * the outcome.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Intent
import android.media.RingtoneManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.common.MediaItem
import androidx.media3.transformer.Transformer
import app.callscreen.CacheFiles
import app.contactpicker.CategoryOptionSheet
import app.incall.ui2.CallAnswerFragment
import app.media.time.TimeUtils
import core.ErrorReporter
import app.trim.AudioTrimListener
import app.helpers2.SettingsHelper
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import java.io.File

/**
 * The caller must pair each action code with a target of the matching type, since the cast happens
 * only at click time and a mismatch throws ClassCastException there.
 */
class MiscActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_OPEN_CONTACT_RINGTONE -> {
                val act = target as EditProfileActivity
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TYPE,
                    RingtoneManager.TYPE_RINGTONE
                )
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, act.getString(R.string.ringtone_picker))
                try {
                    // The picked ringtone comes back to the activity's result callback under
                    // request code 5.
                    act.startActivityForResult(intent, 5)
                } catch (e: Exception) {
                    // Any failure to start the picker, such as no app handling the intent, shows a
                    // toast instead of crashing.
                    ViewUtils.showToast(act, act.getString(R.string.permission_error))
                }
            }

            ACTION_END_ACCEPT -> {
                val fragment = target as CallAnswerFragment
                // Does nothing when the fragment has no listener set.
                fragment.listener?.onEndAccept()
            }

            ACTION_OPEN_BACKGROUNDS -> {
                val act = target as Backgrounds
                if (SettingsHelper.hasMediaPermission(act)) {
                    act.imagePickLauncher.launch("image/*")
                } else {
                    act.imagePickLauncher.launch("image/*")
                }
            }

            ACTION_CLOSE_ACTIVITY -> {
                val act = target as ContactAvatarActivity
                act.onBackPressed()
            }
            ACTION_MERGE_AUDIO_SAVE -> {
                val act = target as ActAudioTrimmer
                // Export runs only when the activity reports an allowed range; otherwise the else
                // branch tells the user the minimum length.
                if (act.canExport) {
                    // Cache paths must be initialized before the temp folder path is read.
                    CacheFiles.ensureInitialized()
                    val tempFolderPath = CacheFiles.tempFolderPath()
                    val tempCallRecordings = File(tempFolderPath)
                    if (!tempCallRecordings.exists()) {
                        // Creates the folder and any missing parents on first export.
                        tempCallRecordings.mkdirs()
                    }

                    // The millisecond timestamp prefix keeps names apart, and createTempFile adds
                    // its own random part as well.
                    val tempFile = File.createTempFile(System.currentTimeMillis().toString() + "_ObreTia", ".mp3", tempCallRecordings)
                    act.outputPath = tempFile.absolutePath
                    ViewUtils.logDebug("outputPath::" + act.outputPath + File(act.outputPath).exists())
                    ViewUtils.logDebug("sourcePath::" + act.sourceUri)
                    // Pauses preview playback so it does not keep playing during export.
                    act.player?.playWhenReady = false
                    try {
                        // The dialog is stored on the activity so other code can dismiss it; setup
                        // failures are only printed and do not stop the export.
                        act.progressDialog = Dialog(act)
                        act.progressDialog?.setCancelable(false)
                        act.progressDialog?.setContentView(R.layout.layout_progress)
                        val cancelButton = act.progressDialog?.findViewById<TextView>(R.id.cancelDialog)
                        act.progressDialog?.setCancelable(false)
                        act.progressDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        cancelButton?.setOnClickListener(
                            ScreenActionClickListener(act, 3)
                        )
                        act.progressDialog?.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // This string is built only for the debug log, while the trim itself is done
                    // by the Transformer below; for start 10 and end 25 it reads -ss 10 -t 15.
                    val command = ("-y -ss ${act.startSeconds} -t ${act.endSeconds - act.startSeconds} -i ${act.sourceUri}" +
                            " -vn -map 0:a -acodec libmp3lame -ar 44100 -b:a 128k ${act.outputPath}")
                    ViewUtils.logDebug("command::$command")

                    var exception: Throwable? = null
                    try {
                        // Clipping is in milliseconds, so start 10 and end 25 seconds become 10000
                        // to 25000 ms.
                        val mediaItem = MediaItem.Builder()
                            .setUri(act.sourceUri)
                            .setClippingConfiguration(
                                MediaItem.ClippingConfiguration.Builder()
                                    .setStartPositionMs(act.startSeconds * 1000L)
                                    .setEndPositionMs(act.endSeconds * 1000L)
                                    .build()
                            )
                            .build()
                        val transformer = Transformer.Builder(act)
                            .setAudioMimeType("audio/mp4a-latm")
                            .addListener(AudioTrimListener(act))
                            .build()
                        act.transformer = transformer
                        // Transformer.start runs asynchronously, so success and export errors
                        // arrive through AudioTrimListener; the catch only sees failures thrown
                        // while building or starting.
                        transformer.start(mediaItem, act.outputPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        exception = e
                    }
                    // Synchronous failures are reported and shown to the user as a permission
                    // error toast.
                    if (exception != null) {
                        ErrorReporter.instance().report(exception)
                        ViewUtils.showToast(act, act.getString(R.string.error_permission))

                    }
                } else {
                    // Appends the minimum allowed duration, formatted by TimeUtils, to the
                    // message.
                    Toast.makeText(
                        act,
                        act.getString(R.string.audio_trimmer_allowed_min_range) + " " + TimeUtils.formatDurationText(act.minDurationSeconds),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Every code outside 0 to 4 lands here, so the target must be a
                // CategoryOptionSheet; the sheet is dismissed before its listener is told Accept.
                val sheet = target as CategoryOptionSheet
                sheet.dismiss()
                sheet.listener?.onChoice(CategoryOptionSheet.Choice.Accept)
            }
        }
    }

    companion object {
        const val ACTION_OPEN_CONTACT_RINGTONE = 0
        const val ACTION_END_ACCEPT = 1
        const val ACTION_OPEN_BACKGROUNDS = 2
        const val ACTION_CLOSE_ACTIVITY = 3
        const val ACTION_MERGE_AUDIO_SAVE = 4
    }
}
