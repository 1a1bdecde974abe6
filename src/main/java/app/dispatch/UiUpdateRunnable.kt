package app.dispatch

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.VideoFrameProcessingException
import app.categories.callbacks.CategoryImageLoader
import com.google.api.services.drive.model.FileList
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import extensions.Extensions
import com.google.android.exoplayer2.extractor.SeekMap
import helpers.RemoteConfig as DateFormats
import kotlinx.coroutines.launch
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runnable whose work is selected by [kind] and applied to [target] and [argument].
 */
class UiUpdateRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val effect = target as androidx.media3.effect.a_2
                val exception = argument as Exception
                // The exception is always wrapped before reaching the effect's listener.
                effect.d.a(VideoFrameProcessingException.from(exception))
            }

            1 -> {
                val loginLogger = target as com.facebook.login.x_2
                val bundle = argument as Bundle
                // A class the guard has marked as crashing skips the heartbeat log.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.login.x_2::class.java)) {
                    try {
                        loginLogger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.login.x_2::class.java)
                    }
                }
            }

            2 -> {
                val mediaPeriod = target as com.google.android.exoplayer2.source.m_2
                val seekMap = argument as SeekMap
                // -9223372036854775807L is C.TIME_UNSET
                mediaPeriod.b0 = if (mediaPeriod.U == null) {
                    seekMap
                } else {
                    SeekMap.Unseekable(-9223372036854775807L)
                }
                // Duration is taken from the extractor map even when the unseekable one is kept.
                mediaPeriod.c0 = seekMap.getDurationUs()
                // The duration counts as unknown only when i0 is false and the map reports
                // C.TIME_UNSET.
                val durationUnknown = !mediaPeriod.i0 && seekMap.getDurationUs() == -9223372036854775807L
                mediaPeriod.d0 = durationUnknown
                // 7 is used when the duration is unknown and 1 otherwise.
                mediaPeriod.e0 = if (durationUnknown) 7 else 1
                val durationUs = mediaPeriod.c0
                val isSeekable = seekMap.isSeekable()
                val isLive = mediaPeriod.d0
                (mediaPeriod.g as com.google.android.exoplayer2.source.n_2).y(durationUs, isSeekable, isLive)
                // z runs only while Y is false.
                if (!mediaPeriod.Y) {
                    mediaPeriod.z()
                }
            }

            3 -> {
                val activity = target as CategoriesActivity
                val catName = argument as String
                // Loading runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch { CategoryImageLoader(catName, activity).run() }
            }

            else -> {
                val activity = target as RestoreBackupActivity
                val fileList = argument as FileList?
                activity.setLoading(false)
                if (fileList != null) {
                    val files = fileList.files
                    if (!files.isEmpty()) {
                        // The last file in the list is taken as the backup to restore, so the list
                        // order decides which backup is picked.
                        val file = fileList.files.last()
                        activity.restoreSelectedBackupId = file.id
                        val binding = activity.binding
                        binding.restore.text = activity.getString(2132084369)
                        val skip = binding.skip
                        Extensions.show(skip)
                        val modifiedTime = DateFormats.formatDateTime(activity, file.modifiedTime.value)
                        val lastBackupTime = binding.lastBackupTime
                        lastBackupTime.text = activity.getString(2132083772, modifiedTime)
                        val backupSize = binding.backupSize
                        backupSize.text = activity.getString(2132084501, Extensions.formatFileSize(file.size))
                        Extensions.show(lastBackupTime)
                        Extensions.show(backupSize)
                        // Returning here skips the not-found toast below.
                        return
                    }
                }
                // A null response or empty list lands here; the email may be null if no account is
                // signed in.
                val email = activity.settings.account?.user?.email
                Extensions.showToast(activity, activity.getString(2132084102, email))
                val skip = activity.binding.skip
                Extensions.show(skip)
            }
        }
    }
}
