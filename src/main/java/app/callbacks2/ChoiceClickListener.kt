/*
 * One View.OnClickListener class serves several screens: each click casts the untyped target to
 * the type its kind expects and runs that screen's action. Kinds 0 to 4 each use one target type,
 * and every other kind value falls into the bottom sheet branch. The target passed to the
 * constructor must match its kind, or the cast throws ClassCastException when the view is clicked.
 * Nothing is stored between clicks beyond the two constructor values.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import app.contactpicker.AssignContactContentPickerFragment
import app.contactpicker.AddCategoryVideoDialog
import app.contactpicker.SimpleMessageBottomSheet
import app.groups.callbacks.GroupEventHandler
import app.contacts.callbacks.DialogCallbacks
import helpers.RemoteConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import utils.logEvent

/** Click handler shared by several screens; [kind] selects the action. */
class ChoiceClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ManageProfileActivity
                // The add screen opens only when RemoteConfig.canDrawOverlays returns true for
                // this activity; otherwise the activity shows its own overlay permission dialog
                // and nothing is started.
                if (RemoteConfig.canDrawOverlays(activity)) {
                    activity.startActivity(Intent(activity, AddProfileActivity::class.java))
                } else {
                    activity.showOverlayPermissionDialog()
                }
            }

            1 -> {
                // Assigning null text empties the toolbar's search field, because TextView treats
                // null as empty text.
                val fragment = target as NotesSearchFragment
                (fragment.binding.toolbarBinding.searchInput as EditText).text = null
            }

            2 -> {
                val fragment = target as GroupDetailFragment
                val assignedContacts = fragment.ansView
                // With no ansView, the assign dialog opens for this group as ASSIGNED_GROUP, and a
                // null group id is sent as 0L.
                if (assignedContacts == null) {
                    fragment.showAssignDialog(
                        AssignedContacts(
                            assignedType = "ASSIGNED_GROUP",
                            groupId = fragment.group.id ?: 0L
                        )
                    )
                } else {
                    // When ansView is set, a content picker opens instead. It is shown in the
                    // fragment's child fragment manager under the tag assigned_option, so it
                    // belongs to this fragment rather than to the activity.
                    val picker = AssignContactContentPickerFragment()
                    picker.callback = GroupEventHandler(fragment)
                    picker.show(
                        fragment.childFragmentManager,
                        "assigned_option"
                    )
                }
            }

            3 -> {
                val activity = target as AudioRecorder
                // A recording in progress keeps the screen open behind a dialog configured by
                // DialogCallbacks kind 6; with setCancelable(false), back or an outside tap cannot
                // dismiss it.
                if (activity.isRecording) {
                    val builder = AlertDialogBuilder(activity, 2132148731)
                    builder.setCancelable(false)
                    DialogCallbacks(activity, 6).invoke(builder)
                    builder.create().show()
                } else {
                    // When not recording, the activity returns a result and always finishes. It
                    // sends RESULT_OK with the file's absolute path as media_file when outputFile
                    // exists, and RESULT_CANCELED with an empty intent when it is null.
                    val intent = Intent()
                    val file = activity.outputFile
                    if (file != null) {
                        intent.putExtra("media_file", file.absolutePath)
                        activity.setResult(Activity.RESULT_OK, intent)
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED, intent)
                    }
                    activity.finish()
                }
            }

            4 -> {
                val dialog = target as AddCategoryVideoDialog
                // The event is logged first, then the sheet is dismissed before its listener
                // receives PhotoAddClick; if the listener is null, the click only dismisses the
                // sheet.
                logEvent(AnalyticsEvent("ADD_CAT_IMAGE_BS"))
                dialog.dismiss()
                dialog.listener?.onOptionSelected(AddCategoryVideoDialog.CategoryClick.PhotoAddClick)
            }

            else -> {
                // Any kind other than 0 to 4 lands here and only dismisses the sheet.
                val dialog = target as SimpleMessageBottomSheet
                dialog.dismiss()
            }
        }
    }
}
