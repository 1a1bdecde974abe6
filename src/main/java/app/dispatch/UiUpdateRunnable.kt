/*
 * Updates the category and backup-restore screens from background results. Kind 3 loads category
 * images in a coroutine bound to the activity's lifecycle. Every other kind, including 0 to 2,
 * treats target as a RestoreBackupActivity and argument as a Drive file list, then shows the
 * latest backup's details or falls back to a toast.
 */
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
 * Kinds 0-2 were Media3 Effect, Facebook login and ExoPlayer lambdas merged in by R8; their jars keep their own.
 */
class UiUpdateRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as CategoriesActivity
                val catName = argument as String
                // lifecycleScope cancels the loader when the activity's lifecycle is destroyed.
                activity.lifecycleScope.launch { CategoryImageLoader(catName, activity).run() }
            }

            else -> {
                val activity = target as RestoreBackupActivity
                val fileList = argument as FileList?
                activity.setLoading(false)
                // A null list and an empty list both skip to the fallback below.
                if (fileList != null) {
                    val files = fileList.files
                    if (!files.isEmpty()) {
                        // The last file in the list is the one offered for restore, and its id is
                        // stored in restoreSelectedBackupId.
                        val file = fileList.files.last()
                        activity.restoreSelectedBackupId = file.id
                        val binding = activity.binding
                        binding.restore.text = activity.getString(2132084369)
                        val skip = binding.skip
                        Extensions.show(skip)
                        // The raw value of the modified time is formatted with the activity as
                        // context before it goes into the label.
                        val modifiedTime = DateFormats.formatDateTime(activity, file.modifiedTime.value)
                        val lastBackupTime = binding.lastBackupTime
                        lastBackupTime.text = activity.getString(2132083772, modifiedTime)
                        val backupSize = binding.backupSize
                        backupSize.text = activity.getString(2132084501, Extensions.formatFileSize(file.getSize()))
                        Extensions.show(lastBackupTime)
                        Extensions.show(backupSize)
                        // Returning here keeps the fallback toast from showing when a backup was
                        // found.
                        return
                    }
                }
                // With no backup, the toast names the signed-in account's email. The safe calls
                // leave it null if the account or user is missing.
                val email = activity.settings.account?.user?.email
                Extensions.showToast(activity, activity.getString(2132084102, email))
                val skip = activity.binding.skip
                Extensions.show(skip)
            }
        }
    }
}
