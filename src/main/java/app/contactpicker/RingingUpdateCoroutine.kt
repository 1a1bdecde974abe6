/*
 * Saves a contact's ringing assignment. It logs an update event and a type-specific event, sets
 * the contact's system ringtone when that applies, then stores the assignment through the view
 * model's repository. Only a successful store leads to the UI steps: hide progress, refresh the
 * selection, toast, fire onSaved, then dismiss. Any exception is printed and swallowed, so a
 * failure skips those steps.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import utils.AnalyticsEvent
import utils.ViewUtils
import kotlinx.coroutines.launch

class RingingUpdateCoroutine(private val picker: AssignContactContentPicker) {
    suspend operator fun invoke() {
        try {
            ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_TONE_UPDATED" + picker.eventSuffix))
            // For an unrecognised ringing type, the event name is the suffix alone.
            ViewUtils.logEvent(
                AnalyticsEvent(
                    StringBuilder().append(
                        when (picker.assignedContacts.ringingType) {
                            "RINGING_TYPE_AUDIO" -> "ASSIGNED_CONTACT_TONE_AUDIO"
                            "RINGING_TYPE_SYSTEM" -> "ASSIGNED_CONTACT_TONE_SYSTEM"
                            "RINGING_TYPE_VIDEO" -> "ASSIGNED_CONTACT_TONE_VIDEO"
                            else -> ""
                        }
                    ).append(picker.eventSuffix).toString()
                )
            )
            val assignedContact = picker.assignedContact
            // Only a system ringtone with a non-empty path is applied to the contact; audio and
            // video types are only stored.
            if (assignedContact != null && picker.assignedContacts.isContactAssigned() && picker.assignedContacts.ringingType == "RINGING_TYPE_SYSTEM" && picker.assignedContacts.ringingMediaPath.isNotEmpty()) {
                picker.contactsHelper.setRingtone(
                    assignedContact.contactId,
                    Uri.parse(picker.assignedContacts.ringingMediaPath)
                )
            }
            if (picker.viewModel.assignedContactsRepo.addAssignedContacts(picker.assignedContacts)) {
                // The UI steps run on the picker's lifecycle scope, so they are bound to the
                // fragment's lifecycle.
                picker.lifecycleScope.launch {
                    picker.hideProgress()
                    picker.updateSelectionUi()
                    picker.activity?.let {
                        ViewUtils.showToast(
                            it,
                            picker.getString(R.string.speed_and_battery_assign_contact, picker.contactName)
                        )
                    }
                    picker.onSaved?.invoke()
                    picker.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
