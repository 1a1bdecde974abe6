/*
 * Converts stored call-screen settings from the older media-based audio setup to separate ringing
 * fields, once, as a WorkManager background job. doWork first checks a preference flag and stops
 * early if it is set. Otherwise it rewrites the global call config and then every assigned
 * contact, using the same per-mediaType mapping for both. The flag is written only after both
 * steps finish without an exception, so a failed run leaves it unset and a later run repeats the
 * migration.
 */
package com.zenvovo.phoneapp.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.callscreen.CallScreenSettingsHolder
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor takes repositories beyond Context and WorkerParameters, so WorkManager's default
 * reflection-based factory cannot build it and a factory that supplies them is needed.
 */
class AudioMigrationWork(
    context: Context,
    params: WorkerParameters,
    private val joltPreference: JoltPreference,
    private val categoriesRepo: CategoriesRepo,
    private val assignedContactsRepo: AssignedContactsRepo,
) : CoroutineWorker(
    context, params
) {
    /**
     * Runs on Dispatchers.IO and returns Result.success() on every path, including after a caught
     * exception.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Logic to be run in background
        if (joltPreference.getBoolean("audio_migration", false)) {
            return@withContext Result.success()
        }
        try {

            val callConfig = CallScreenSettingsHolder.settings
            val currentCallConfig = callConfig.loadCallConfig()
            // May be null; audio entries are moved to a category only when a default category
            // exists.
            val defaultCategory = categoriesRepo.getDefaultCategorie()

            // A global config that is already a category only has its ringing reset to the system
            // sound, and is saved with it.
            if (currentCallConfig.type == "CB_CATEGORY") {
                currentCallConfig.ringingType = "RINGING_TYPE_SYSTEM"
                currentCallConfig.ringingMediaPath = ""
                CallScreenSettingsHolder.CallScreenSettings.saveCallConfig(callConfig, currentCallConfig, saved = true, manually_added = false, error = false)
            } else {

                // Example: mediaType "MEDIA_AUDIO" with mediaPath "a.mp3" gives ringingType audio
                // and ringingMediaPath "a.mp3", and clears mediaPath and mediaType.
                when (currentCallConfig.mediaType) {

                    "MEDIA_AUDIO" -> {
                        currentCallConfig.ringingType = "RINGING_TYPE_AUDIO"
                        // Must copy mediaPath before it is cleared on the next line, or the audio
                        // path is lost.
                        currentCallConfig.ringingMediaPath = currentCallConfig.mediaPath
                        currentCallConfig.mediaPath = ""
                        currentCallConfig.mediaType = ""
                        if (defaultCategory != null) {
                            currentCallConfig.type = "CB_CATEGORY"
                            currentCallConfig.categoryName = defaultCategory.category_name
                        }
                    }

                    "MEDIA_IMAGE" -> {
                        currentCallConfig.ringingType = "RINGING_TYPE_SYSTEM"
                        currentCallConfig.ringingMediaPath = ""
                    }

                    "MEDIA_VIDEO" -> {
                        currentCallConfig.ringingType = "RINGING_TYPE_VIDEO"
                        currentCallConfig.ringingMediaPath = ""
                    }
                }
                // An unmatched mediaType is still saved with its ringing fields unchanged.
                CallScreenSettingsHolder.CallScreenSettings.saveCallConfig(callConfig, currentCallConfig, saved = true, manually_added = false, error = false)
                ViewUtils.log("New Call Config After Migration : $currentCallConfig")
            }
            val list = assignedContactsRepo.getAllAssignedContactsNow()
            // A null or empty list skips the repository update, but the flag is still set below.
            if (list != null && list.isNotEmpty()) {
                for (data in list) {
                    // Every contact is reset to single first, and only an audio contact with a
                    // default category is changed to a category.
                    data.type = "CB_SINGLE"
                    when (data.mediaType) {

                        "MEDIA_AUDIO" -> {
                            data.ringingType = "RINGING_TYPE_AUDIO"
                            data.ringingMediaPath = data.mediaPath
                            data.mediaType = ""
                            data.mediaPath = ""
                            if (defaultCategory != null) {
                                data.type = "CB_CATEGORY"
                                data.categoryName = defaultCategory.category_name
                            }
                        }

                        "MEDIA_IMAGE" -> {
                            data.ringingType = "RINGING_TYPE_SYSTEM"
                            data.ringingMediaPath = ""
                        }

                        "MEDIA_VIDEO" -> {
                            data.ringingType = "RINGING_TYPE_VIDEO"
                            data.ringingMediaPath = ""
                        }
                    }
                }
                ViewUtils.log("Updated Assigned Contact List After Migration : $list")
                // Writes the whole mutated list back in one call after the loop.
                assignedContactsRepo.updateAssignedContacts(list)
            }

            // Reached only if nothing above threw; any exception jumps to the catch and leaves the
            // flag false.
            joltPreference.putBoolean("audio_migration", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Result.success()
    }
}
