/*
 * Routes a bottom-sheet click to one of two actions picked by the integer given at construction.
 * Kind 0 treats the target as the content picker and either shows a ringer error or opens the
 * ringtone settings screen with the contact's current ringing data. Any other kind dismisses the
 * target as the picker fragment. The cast in each branch must match the kind, or onClick throws
 * ClassCastException.
 */
package app.contactpicker

import android.content.Intent
import android.view.View
import app.ui.base.InsetBottomSheetDialog
import unnamed.RoomHelpers
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity

class ContactSettingsClickListener(
    val target: InsetBottomSheetDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val picker = target as AssignContactContentPicker
                var listIsEmpty = false
                // The flag can only become true while the setting is enabled.
                if (picker.settings.isEnabled) {
                    val c = picker.assignedContacts
                    // An assigned contact ringing by video or custom audio also sets the flag, but
                    // the check below still lets it through, so only an unassigned contact reaches
                    // the error.
                    if (c.isRingingVideoOrCustomAudio() || !c.isContactAssigned()) listIsEmpty = true
                }
                val c = picker.assignedContacts
                // While the setting is enabled, an unassigned contact can't get its own ringtone
                if (listIsEmpty && !c.isContactAssigned()) {
                    RoomHelpers.showChangeRinger(R.string.global_ringer_error, picker.requireContext())
                } else {
                    picker.isRingtoneReady = true
                    val intent = Intent(
                        picker.requireActivity(),
                        RingtoneSettingActivity::class.java
                    )
                    intent.putExtra(
                        "RINGING_TYPE",
                        c.ringingType
                    )
                    intent.putExtra(
                        "RINGTONE_PATH",
                        c.ringingMediaPath
                    )
                    intent.putExtra(
                        "VIDEO_PATH",
                        if (c.mediaType == "MEDIA_VIDEO") c.mediaPath else ""
                    )
                    intent.putExtra("CUSTOM_CONTACT_GROUP", true)
                    picker.videoPickLauncher.launch(intent)
                }
            }
            else -> {
                val c = target as AssignContactContentPickerFragment
                c.dismiss()
            }
        }
    }
}
