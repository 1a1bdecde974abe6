/*
 * Logs analytics events for the chosen media and ringtone and writes a system ringtone to the
 * linked device contact. It then stores the configuration through the repository. Only after a
 * successful save does it refresh the picker's UI on lifecycleScope, show a toast and dismiss. Any
 * exception is printed and swallowed, so the picker stays open with no callback.
 */
package app.contactpicker

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import utils.EventLogger
import utils.ViewUtils
import kotlinx.coroutines.launch

suspend fun AssignContactContentPicker.insertConfigCoroutine() {
    try {
        EventLogger.log("ASSIGNED_CONTACT_MEDIA_UPDATED${eventSuffix}")
        if (assignedContacts.type == "CB_SINGLE") {
            // An unknown media type yields an empty name, so only the suffix is logged.
            val evt = when (assignedContacts.mediaType) {
                "MEDIA_AUDIO" -> "ASSIGNED_CONTACT_MEDIA_AUDIO"
                "MEDIA_IMAGE" -> "ASSIGNED_CONTACT_MEDIA_IMAGE"
                "MEDIA_VIDEO" -> "ASSIGNED_CONTACT_MEDIA_VIDEO"
                else -> ""
            }
            EventLogger.log(evt + eventSuffix)
        } else if (assignedContacts.type == "CB_CATEGORY") {
            EventLogger.log("ASSIGNED_CONTACT_MEDIA_CATEGORY${eventSuffix}")
        } else {
            EventLogger.log("ASSIGNED_CONTACT_MEDIA_DEFAULT${eventSuffix}")
        }
        EventLogger.log("ASSIGNED_CONTACT_TONE_UPDATED${eventSuffix}")
        val evt2 = when (assignedContacts.ringingType) {
            "RINGING_TYPE_SYSTEM" -> "ASSIGNED_CONTACT_TONE_SYSTEM"
            "RINGING_TYPE_AUDIO" -> "ASSIGNED_CONTACT_TONE_AUDIO"
            "RINGING_TYPE_VIDEO" -> "ASSIGNED_CONTACT_TONE_VIDEO"
            else -> ""
        }
        EventLogger.log(evt2 + eventSuffix)

        val associatedContact = assignedContact
        // All four conditions must hold, so a null contact, an unassigned contact, a non-system
        // ringing type or an empty path skips the device ringtone write.
        if (associatedContact != null && assignedContacts.isContactAssigned() && assignedContacts.ringingType == "RINGING_TYPE_SYSTEM" && assignedContacts.ringingMediaPath.isNotEmpty()) {
            contactsHelper.setRingtone(
                associatedContact.contactId,
                Uri.parse(assignedContacts.ringingMediaPath),
            )
        }

        // This runs after the ringtone write above, so forcing system ringing here changes only
        // the stored record, not the contact's device ringtone.
        if (assignedContacts.mediaType == "MEDIA_VIDEO" && settings.isEnabled) {
            assignedContacts.setRingingSystem()
        }

        // If the save returns false, nothing below runs and the progress indicator stays visible.
        if (viewModel.assignedContactsRepo.addAssignedContacts(assignedContacts)) {
            lifecycleScope.launch {
                hideProgress()
                updateSelectionUi()
                // Save mode is cleared before updateSaveButtons so the buttons reflect the saved
                // state.
                saveConfigMode = false
                updateSaveButtons()
                activity?.let { activity -> ViewUtils.showToast(
                    activity,
                    getString(R.string.customization_saved, contactName),
                ) }
                // onSaved is invoked before dismiss, so the caller is notified while the sheet is
                // still attached.
                onSaved?.invoke()
                dismiss()
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
