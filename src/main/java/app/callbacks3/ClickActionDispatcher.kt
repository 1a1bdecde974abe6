/*
 * Dispatches a view click to a behavior chosen by the integer action code, casting the untyped
 * target to the class that code expects. Code 0 dials a contact's number, either directly or
 * through a number-picker dialog. Codes 1 to 4 forward to a single method on a fragment or
 * activity, code 5 launches a contact picker, and any other code opens an image picker for a
 * contact-content fragment. The action and the target's type must be paired when the listener is
 * built, because a mismatch fails the cast only when the click arrives.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.content.Intent
import android.view.View
import P2.DialNumberAction
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import app.contactpicker.AssignContactContentPicker
import utils.AnalyticsEvent
import utils.ViewUtils
import app.helpers2.SettingsHelper
import app.binding.VoicemailFragment

/**
 * Click listener that runs the action selected by [action] on [target].
 *
 * @property target instance of receiver.
 * @property action ID of the action to perform.
 */
class ClickActionDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as ContactDetailActivity
                // orEmpty turns a missing contact or number list into an empty list, so with zero
                // numbers neither branch below runs and the click does nothing.
                val numbers = activity.contact?.numbers.orEmpty()
                val dialAction = DialNumberAction(activity, 1)
                if (numbers.size == 1) {
                    dialAction(numbers.first().number)
                } else if (numbers.size > 1) {
                    // The !! holds because this branch needs at least two numbers, which needs a
                    // non-null contact. The first number marked primary is dialed without a
                    // dialog; for example, if only the second of three numbers is primary, that
                    // one is dialed.
                    val primary = activity.contact!!.numbers.firstOrNull { it.isPrimary }
                    if (primary != null) {
                        dialAction(primary.number)
                    } else {
                        // With no primary number, the user picks from every number in list order
                        // in a non-cancelable dialog. The same DialNumberAction receives the
                        // chosen number.
                        val inputArray = numbers.map { it.number }.toTypedArray()
                        val dialogInit = NumberPickerDialog(activity, inputArray, dialAction)
                        val builder = MaterialAlertDialogBuilder(activity, R.style.StypeErrorDialog)
                        builder.setCancelable(false)
                        dialogInit.invoke(builder)
                        builder.create().show()
                    }
                }
            }

            1 -> (target as VoicemailFragment).cancelAutoRedial()

            2 -> (target as GroupDetailFragment).handleBackPress()

            3 -> {
                val activity = target as AudioRouteActivity
                InCallPresenter.getInstance()
                // The presenter state is set before finish() so the change is made while this
                // audio-route screen is still open.
                InCallPresenter.setState(8, true)
                activity.finish()
            }

            4 -> (target as JoltProPackages).selectTab(1, true)

            5 -> {
                val background = target as AssignContactsBackground
                try {
                    ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKER"))
                    // The analytics event is logged before the launch, so it is recorded even if
                    // launching then throws. A failure is printed and shown as a generic error
                    // toast instead of propagating.
                    background.contactPickerLauncher.launch(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewUtils.showToast(background, background.getString(R.string.error_occurred))
                }
            }

            else -> {
                val fragment = target as AssignContactContentPicker
                val context: Context = fragment.requireContext()
                // With media access, the system picker is started through ACTION_PICK, limited to
                // local images, with request code 0. Without it, the fragment's launcher is given
                // an image-only visual-media request instead.
                if (SettingsHelper.hasMediaAccess(context)) {
                    ViewUtils.logEvent(AnalyticsEvent("IMAGE_PICKER_OPENED"))
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    try {
                        // If no app can handle the pick intent, a toast is shown only while the
                        // fragment is still attached to an activity.
                        fragment.startActivityForResult(intent, 0)
                    } catch (e: Exception) {
                        fragment.activity?.let {
                            ViewUtils.showToast(it, fragment.getString(R.string.no_external_storage_app_found))
                        }
                    }
                } else fragment.storagePermissionLauncher.launch(androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly).build())
            }
        }
    }
}
