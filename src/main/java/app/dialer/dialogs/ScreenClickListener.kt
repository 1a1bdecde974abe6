/*
 * Runs one of eight click actions chosen by kind, casting the stored binding to the screen that
 * action needs. A kind paired with the wrong screen throws at the cast. Most branches make one
 * call on that screen. The contact detail, code entry and video picker branches choose between two
 * paths based on the screen's current state. Any kind outside 0 to 6 falls through to the last
 * branch, which dismisses a sheet.
 */
package app.dialer.dialogs

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.contactdetail.NumberChooserDialog
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.InviteBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.AnalyticsEvent
import app.dialer.calls.AppUtils
import app.helpers2.SettingsHelper
import app.helpers.TextHelper
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import biz.obretia.callingtunes.modules.dialer.fragments.DelayedActivityUpdate
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens. [kind] selects the action and
 * [binding] is the screen or sheet the action runs on.
 */
class ScreenClickListener(
    val binding: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val fragment = binding as SearchFragment
                DelayedActivityUpdate(fragment).update()
            }
            1 -> {
                val fragment = binding as ContactsFragment
                fragment.viewModel.isSelectionMode.value = false
            }
            2 -> {
                // One number is used directly, several are offered in a dialog
                val activity = binding as ContactDetailActivity
                // A missing contact is treated like a contact with no numbers, so the click does
                // nothing. Exactly one number is opened directly, and two or more go to the
                // chooser.
                val numbers = activity.contact?.phoneNumbers ?: emptyList()
                if (numbers.size == 1) {
                    AppUtils.openNumber(activity, numbers.first().value)
                } else if (numbers.size > 1) {
                    val values = numbers.map { it.value }.toTypedArray()
                    val chooser = NumberChooserDialog(2, activity, values)
                    val builder = AlertDialogBuilder(activity, 2132148731)
                    // setCancelable(false) stops back presses and outside touches from dismissing
                    // the dialog. The chooser configures the builder before create is called.
                    builder.setCancelable(false)
                    chooser.invoke(builder)
                    builder.create().show()
                }
            }
            3 -> {
                val activity = binding as AudioRouteActivity
                InCallPresenter.getInstance().setAudioRoute(5, true)
                activity.finish()
            }
            4 -> {
                // Submit the entered code, or complain when it is shorter than six digits
                val firebase = binding as SmsVerificationFirebase
                TextHelper.hideKeyboard(firebase)
                // The check counts characters of the field text, so a six-digit code goes to
                // verifyOtp while five digits show the message. The text is read again for the
                // call, so it is always the field's current value.
                if (TextHelper.text(firebase.ui.otpView).length >= 6) {
                    firebase.verifyOtp(TextHelper.text(firebase.ui.otpView))
                } else {
                    firebase.showTopMessage(firebase.getString(2132083864))
                }
            }
            5 -> {
                val packages = binding as JoltProPackages
                packages.selectTab(2, true)
            }
            6 -> {
                // Use the gallery picker when allowed, otherwise the system media picker
                val picker = binding as AssignContactContentPicker
                val context = picker.requireContext()
                // With the permission, the click is logged and a plain ACTION_PICK intent for
                // local videos is used. Without it, the system photo picker launcher is used
                // instead, which does not need that permission.
                if (SettingsHelper.hasMediaPermission(context)) {
                    AppUtils.logEvent(AnalyticsEvent("VIDEO_PICKER_OPENED"))
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "video/*"
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    // startActivityForResult throws when no app handles the pick intent. The catch
                    // shows a toast instead, but only while the picker is still attached to an
                    // activity. The result arrives under request code 1.
                    try {
                        picker.startActivityForResult(intent, 1)
                    } catch (e: Exception) {
                        picker.activity?.let {
                            AppUtils.showToast(it, picker.getString(2132084097))
                        }
                    }
                } else {
                    picker.readMediaPermissionLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                }
            }
            else -> {
                val sheet = binding as InviteBottomSheet
                sheet.dismiss()
            }
        }
    }
}
