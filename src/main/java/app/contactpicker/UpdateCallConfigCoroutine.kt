/*
 * Logs analytics for an updated media choice and stores the configuration through the repository.
 * On success it refreshes the UI on lifecycleScope, shows an "updated" toast, calls onSaved and
 * dismisses. Unlike insertConfigCoroutine, the media kind comes from the parameter, and there is
 * no ringtone event, device ringtone write or save-mode reset. Exceptions are printed and
 * swallowed.
 */
package app.contactpicker

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import utils.AnalyticsEvent
import utils.ViewUtils
import kotlinx.coroutines.launch

suspend fun AssignContactContentPicker.updateCallConfigCoroutine(
    prebuiltMediaType: String,
    prebuiltMediaTag: Boolean,
) {
    try {
        ViewUtils.track(
            AnalyticsEvent("ASSIGNED_CONTACT_MEDIA_UPDATED${eventSuffix}")
        )
        // The branch follows the prebuiltMediaType argument, but the single-media event name is
        // still read from assignedContacts.mediaType.
        if (prebuiltMediaType=="CB_SINGLE"){
            val eventId = when(assignedContacts.mediaType){
                "MEDIA_AUDIO"->
                    "ASSIGNED_CONTACT_MEDIA_AUDIO"
                "MEDIA_IMAGE"->
                    "ASSIGNED_CONTACT_MEDIA_IMAGE"
                "MEDIA_VIDEO"->
                    "ASSIGNED_CONTACT_MEDIA_VIDEO"
                else->""}
            ViewUtils.track(
                AnalyticsEvent(eventId + eventSuffix)
            )
        }
        else if (prebuiltMediaType=="CB_CATEGORY"){
            // A true tag logs the video variant of the category event, for example
            // ASSIGNED_CONTACT_MEDIA_CATEGORY_VIDEO plus the suffix.
            val eventId =  if (prebuiltMediaTag) AnalyticsEvent("ASSIGNED_CONTACT_MEDIA_CATEGORY_VIDEO" + eventSuffix) else AnalyticsEvent("ASSIGNED_CONTACT_MEDIA_CATEGORY" + eventSuffix)


            ViewUtils.track(
               eventId
            )
        }
        else{
            ViewUtils.track(
                AnalyticsEvent("ASSIGNED_CONTACT_MEDIA_DEFAULT${eventSuffix}")
            )
        }
        // This must run before the save so the stored record carries system ringing for video
        // media.
        if (assignedContacts.mediaType == "MEDIA_VIDEO" && settings.isEnabled){
            assignedContacts.setRingingSystem()
        }
        // A false result from the repository skips all UI updates, and the progress indicator
        // stays shown.
        if (viewModel.assignedContactsRepo.addAssignedContacts(assignedContacts)) {

            lifecycleScope.launch {
                hideProgress()
                updateSelectionUi()
                activity?.let { activity -> ViewUtils.showToast(
                    activity,
                    getString(R.string.customization_updated, contactName),
                ) }
                onSaved?.invoke()
                dismiss()
            }
        }
    } catch (ex: Exception) {
        // Failures from tracking or saving end here without notifying the caller or hiding
        // progress.
        ex.printStackTrace()
    }
}
