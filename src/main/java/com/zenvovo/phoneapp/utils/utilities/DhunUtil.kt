/*
 * Works out display settings for the phone app: the saved theme, a saved list of file paths, and
 * which call screen media and ringing to use for a number; it also queues the background job for
 * call-log notifications. Theme and path lists come from app preferences, and missing data falls
 * back to fixed defaults. getCallConfigForCallScreen tries four sources in order and returns the
 * first match: an assignment for the number, an assignment for the contact's first group, the
 * contact photo when that setting is on, then the given default. For category configs each path
 * picks a random file from the category folder.
 */
package com.zenvovo.phoneapp.utils.utilities

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.modules.missedcall.CallLogNotificationWork
import app.contacts.callbacks.ContactsHelper
import contacts.Contact
import app.lifecycle2.AppCallbacks
import app.lifecycle2.appContext
import app.helpers2.getPreferences
import utils.isVideoFile
import utils.log
import app.helpers2.SettingsHelper
import app.callscreen.CacheFiles.categoryDir as getCategoryDir
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The optional context is used only by getThemeLabel; an instance made without one always gets the
 * "-" label.
 */
class DhunUtil(val context: Context? = null) {

    fun getAppliedTheme(): Int = Companion.getAppliedTheme()

    companion object{
        fun getAppliedTheme(): Int {
            // Below API 29 the fallback is 1, which getThemeLabel shows as the light label; from
            // API 29 it is -1, shown as the default label.
            val defaultTheme = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                1
            }else{
                -1
            }
            // Falls back to the same default when there is no app context or no preferences.
            return AppCallbacks.callbacks.appContext()?.getPreferences()?.getInt("theme_applied",
                defaultTheme)?:defaultTheme
        }

        // Reads a Gson-encoded string list saved under "clear_file_path" and decodes it.
        fun getClearFilePathList() : ArrayList<String> {
            return try {
                val sp = AppCallbacks.callbacks.appContext()?.getPreferences()
                // If preferences are missing, the cast of null to String throws, and the catch
                // returns an empty list.
                val json = sp?.getString("clear_file_path", "") as String
                // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which
                // Gson needs to decode the list.
                val turnsType = object : TypeToken<ArrayList<String>>() {}.type
                Gson().fromJson(json, turnsType)
            }catch (e: Exception){
                arrayListOf()
            }
        }

        fun enqueueCallLogWork(context: Context, dataMap: HashMap<*, *>) {
            try {


                // Only Int and String values are kept and others are dropped, e.g. {"id"=3,
                // "rate"=2.5, "name"="x"} gives id and name. A non-String key throws
                // ClassCastException, and then no work is queued.
                val dataMapConverted = dataMap.mapNotNull {
                    if (it.value is Int) {
                        it.key as String to it.value as Int
                    } else if (it.value is String) {
                        it.key as String to it.value as String
                    } else null
                }
                // Starts with no delay; the input data carries the converted pairs to
                // CallLogNotificationWork.
                val workRequest =
                    OneTimeWorkRequestBuilder<CallLogNotificationWork>()
                        .setInitialDelay(0, TimeUnit.MILLISECONDS)
                        .addTag("call_log_notification_work")
                        .setInputData(
                            workDataOf(
                                *dataMapConverted.toTypedArray()
                            )
                        )
                        .build()

                // Because of REPLACE under one unique name, a new call cancels any still-pending
                // request and queues this one in its place.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "call_log_notification_work",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }catch (e: Exception){
                // Failures are only printed; callers get no error.
                e.printStackTrace()
            }
        }

        suspend fun getCallConfigForCallScreen(context: Context,contactsHelper: ContactsHelper,number: String, default: CallScreenConfig,repo : AssignedContactsRepo) : CallScreenConfig {
            var contact: Contact? = null
            log("getCallConfigForCallScreen : finding data for number $number")
            // These two values skip both lookups, so contact stays null and neither the photo
            // branch nor a contact ringtone can apply.
            if((number != "xyz") && (number != "conference_call")){
                //first : check for number
                val assignedContact = repo.getAssignedContactForNumber(number)
                if(assignedContact != null){
                    //number is assigned to someone
                    val config = CallScreenConfig()

                    // An assignment with an empty type takes its visual fields from default but
                    // keeps its own ringing fields; this changes the object the repo returned.
                    if(assignedContact.type.isEmpty()){
                        assignedContact.type = default.type
                        assignedContact.categoryName = default.categoryName
                        assignedContact.mediaType = default.mediaType
                        assignedContact.mediaPath = default.mediaPath
                    }

                    config.type = assignedContact.type
                    config.categoryName = assignedContact.categoryName
                    config.mediaType = assignedContact.mediaType
                    config.mediaPath = assignedContact.mediaPath

                    config.ringingType = assignedContact.ringingType
                    config.ringingMediaPath = assignedContact.ringingMediaPath

                    config.customAssigned = true
                    config.contactImageBackground = false
                    // CB_SINGLE keeps the stored media path; CB_CATEGORY replaces it with a random
                    // file from the category folder.
                    if(config.type == "CB_SINGLE"){


                    }else if(config.type == "CB_CATEGORY"){
                        val categoryFile = File(getCategoryDir(config.categoryName))
                        // listFiles returns null when the folder does not exist, and then the
                        // stored mediaType and mediaPath are kept.
                        val imageFile = categoryFile.listFiles()?.random()
                        if(imageFile != null){
                            // The media type is set from the chosen file's path, so a category can
                            // mix images and videos.
                            val mediaType: String = if(imageFile.absolutePath.isVideoFile()){
                                "MEDIA_VIDEO"
                            }else{
                                "MEDIA_IMAGE"
                            }
                            config.mediaType = mediaType
                            config.mediaPath = imageFile.absolutePath
                        }
                    }
                    return config
                }else {
                    //number is not assigned to anyone.
                    //check for group

                    //first : find contact for number

                    contact = contactsHelper.findContact(number)
                    log("getCallConfigForCallScreen : found contact $contact!")

                    // Only the first group of the contact is checked, even if the contact is in
                    // several groups.
                    val groups = contact?.groups
                    if(!groups.isNullOrEmpty()){
                        val group = groups.firstOrNull()?.id?:0L
                        val assignedContactForGroup = repo.getAssignedContactForGroupIdNow(group)
                        if(assignedContactForGroup != null) {
                            //group is assigned to someone
                            val config = CallScreenConfig()

                            config.type = assignedContactForGroup.type
                            config.categoryName = assignedContactForGroup.categoryName
                            config.mediaType = assignedContactForGroup.mediaType
                            config.mediaPath = assignedContactForGroup.mediaPath

                            config.ringingType = assignedContactForGroup.ringingType
                            config.ringingMediaPath = assignedContactForGroup.ringingMediaPath

                            config.customAssigned = true
                            config.contactImageBackground = false
                            // Same copy as the number branch, with isGroup also set, and without
                            // the empty-type fill from default.
                            config.isGroup = true
                            if (config.type == "CB_SINGLE") {

                            } else if (config.type == "CB_CATEGORY") {
                                val categoryFile = File(getCategoryDir(config.categoryName))
                                val imageFile = categoryFile.listFiles()?.random()
                                if(imageFile != null){
                                    val mediaType: String = if(imageFile.absolutePath.isVideoFile()){
                                        "MEDIA_VIDEO"
                                    }else{
                                        "MEDIA_IMAGE"
                                    }
                                    config.mediaType = mediaType
                                    config.mediaPath = imageFile.absolutePath
                                }
                            }
                            return config
                        }



                    }

                }
            }
            //Nothing is assigned to the number. Check for contact photo if use as bg is set

            val sp = SettingsHelper.getPreferences(context)

            // The photo step runs only when the settings preferences exist and
            // "use_contact_image_as_background" is true.
            if(sp != null){
                val usePhoto = sp.getBoolean("use_contact_image_as_background", false)
                if(usePhoto) {
                    //if user has set use photo as bg. Check for contact photo
                    if (!contact?.photoUri.isNullOrEmpty()) {
                        //contact has photo. use as bg.
                        val config = CallScreenConfig()

                        config.type = "CB_SINGLE"
                        config.categoryName = ("")

                        config.mediaType = "MEDIA_IMAGE"
                        config.mediaPath = (contact?.photoUri?:"")

                        // A photo background always uses system ringing and sets
                        // contactImageBackground so callers can tell this case apart.
                        config.ringingType = "RINGING_TYPE_SYSTEM"
                        config.customAssigned = true
                        config.contactImageBackground = true
                        return config
                    }
                }
            }



            //if code reaches here use default

            val config = default.copy()

            // Picks a random category file, as in the branches above.
            if(config.type == "CB_SINGLE"){

            }else if(config.type == "CB_CATEGORY"){
                val categoryFile = File(getCategoryDir(config.categoryName))
                val imageFile = categoryFile.listFiles()?.random()
                if(imageFile != null){
                    val mediaType: String = if(imageFile.absolutePath.isVideoFile()){
                        "MEDIA_VIDEO"
                    }else{
                        "MEDIA_IMAGE"
                    }
                    config.mediaType = mediaType
                    config.mediaPath = imageFile.absolutePath
                }
            }
            // When the default is not marked customAssigned, a ringtone set on the contact
            // switches ringing to the system type with that URI.
            if(!config.customAssigned){
                // A fresh lookup, so a contact ringtone is also found for the sentinel numbers
                // that skipped the earlier lookup.
                val contact = contactsHelper.findContact(number)
                if(!contact?.ringtoneUri.isNullOrEmpty()){
                    config.setRingingSystem()
                    config.ringingMediaPath = contact?.ringtoneUri?:""
                }
            }
            log("CallConfig for Number $number : $config")

            return config

        }
    }

    /**
     * Maps the stored theme to a label: 1 light, 2 dark, -1 default, and any other value to "-".
     */
    fun getThemeLabel(): String {
        context?.run {
            return when(getAppliedTheme()){
                1 -> getString(R.string.theme_label_light_settings)
                2 -> getString(R.string.theme_label_dark_settings)
                -1 -> getString(R.string.theme_label_default_settings)
                else -> "-"
            }
        }
        // Reached only when context is null.
        return "-"
    }
}
