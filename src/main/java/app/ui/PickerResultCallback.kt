/*
 * Routes activity results and a preference click back to the screen that started them, choosing
 * the handling by kind. Kind 2 merges videos picked for AddCategoriesVideos, kind 3 finishes phone
 * verification on CallStatusIntro, and any other kind stores a ringing choice on
 * AssignContactContentPicker. target must have the type its kind expects, or the cast throws
 * ClassCastException. onPreferenceClick always treats target as a SettingsFragment.
 */
package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import utils.AnalyticsEvent
import app.listeners.AnalyticsLogger
import app.callstatus.SignInCompleteListener
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.updateCallConfigCoroutine
import utils.ViewUtils as ToastUtils
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import pexels.video.Video

class PickerResultCallback(val target: Any, val kind: Int) :
    Preference.OnPreferenceClickListener, ActivityResultCallback<ActivityResult> {

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.onSimChooserClicked(target as SettingsFragment, preference)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> {
                val videos = target as AddCategoriesVideos
                if (result.resultCode == Activity.RESULT_OK) {
                    val pickedVideos = result.data?.getParcelableArrayListExtra<Video>("VIDEOS_LIST")
                    if (pickedVideos != null && !pickedVideos.isEmpty()) {
                        AnalyticsLogger.log("Total videos received : " + pickedVideos.size)
                        // A video with no picked file contributes an empty link, so it still
                        // counts toward the total checked below.
                        val pickedLinks = pickedVideos.map { it.pickVideoFile()?.link ?: "" }
                        val selectedVideos = videos.selectedVideos
                        val selectedCount = selectedVideos.size
                        val allLinks = ArrayList<String>()
                        allLinks.addAll(videos.getCategoryNames())
                        allLinks.addAll(pickedLinks)
                        // at most 10 videos per category; extra picks are dropped
                        if (allLinks.size <= 10) {
                            selectedVideos.addAll(pickedVideos)
                        } else {
                            // Example: with 6 category names and 5 new picks the total is 11; if
                            // selectedVideos already holds 6, remaining is 4, so only the first 4
                            // picks are added and the toast reports 4 of 10.
                            val remaining = 10 - selectedCount
                            selectedVideos.addAll(pickedVideos.take(remaining))
                            val message = videos.getString(2132082753, remaining, 10)
                            ToastUtils.showToast(videos, message)
                        }
                        // The shown list always starts with the CAT_ADD entry, followed by the
                        // current category names.
                        val items = ArrayList<String>()
                        items.add("CAT_ADD")
                        items.addAll(videos.getCategoryNames())
                        videos.setCustomVideos(items.toList())
                    }
                }
            }
            3 -> {
                val intro = target as CallStatusIntro
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val verified = data?.getBooleanExtra("VERIFIED_STATUS", false) ?: false
                    val phoneNumber = data?.getStringExtra("PHONE_NUMBER") ?: ""
                    // A missing or empty phone number shows an error toast; an unverified result
                    // that has a number does nothing.
                    if (phoneNumber.isEmpty()) {
                        val message = intro.getString(2132083865)
                        ToastUtils.showToast(intro, message)
                    } else if (verified) {
                        // With a saved call status token, the number is stored and the account
                        // synced directly; otherwise a fresh Firebase ID token is requested and
                        // SignInCompleteListener continues the sign-in.
                        if (!intro.settings.callStatusToken.isNullOrEmpty()) {
                            AnalyticsLogger.logEvent("CS_SIGN_IN_END")
                            intro.prefs.savePhoneNumber(phoneNumber)
                            intro.updateAccountViews()
                            intro.syncAccount()
                        } else {
                            intro.showAdDialog()
                            val user = FirebaseAuth.getInstance().currentUser
                            // If no user is signed in, the chain yields null and onSignInFailed
                            // runs instead.
                            user?.getIdToken(true)?.addOnCompleteListener(SignInCompleteListener(intro))
                                ?: intro.onSignInFailed(intro.getString(2132084645))
                        }
                    }
                }
            }
            else -> {
                val picker = target as AssignContactContentPicker
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Absent extras become empty strings, so an empty ringing type clears the
                    // media path.
                    val ringingType = data?.getStringExtra("RINGING_TYPE") ?: ""
                    val ringtonePath = data?.getStringExtra("RINGTONE_PATH") ?: ""
                    val contact = picker.assignedContacts
                    contact.ringingType = ringingType
                    // only audio and system ringings keep a media path
                    if (ringingType != "RINGING_TYPE_AUDIO" && ringingType != "RINGING_TYPE_SYSTEM") {
                        contact.ringingMediaPath = ""
                    } else {
                        contact.ringingMediaPath = ringtonePath
                    }
                    AnalyticsLogger.log("New ringing for this contact " + contact.ringingType + " > " + contact.ringingMediaPath)
                    // In save-config mode only the selection UI refreshes. Otherwise onSaved fires
                    // and the call config for the contact's type is updated in a coroutine tied to
                    // the picker's lifecycle, so it is cancelled if the picker is destroyed.
                    if (picker.saveConfigMode) {
                        picker.updateSelectionUi()
                    } else {
                        picker.updateSelectionUi()
                        picker.onSaved?.invoke()
                        picker.lifecycleScope.launch {
                            picker.updateCallConfigCoroutine(contact.type, false)
                        }
                    }
                }
            }
        }
    }
}
