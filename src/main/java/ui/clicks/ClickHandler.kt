/*
 * One click listener shared by several screens, where kind decides how target is cast and what the
 * click does. Kind 1 acts on the first outstanding profile issue, or refreshes the issues when
 * none remain. Kind 2 closes the drawer and opens profile management. Kind 3 unholds the card's
 * call and registers a layout listener on the call card. Kind 4 shows the image or video options
 * sheet, and any other kind dismisses the contact picker sheet. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package ui.clicks

import android.content.Intent
import android.view.View
import app.contactpicker.ThemeSettingsFragment as ContactPickerBottomSheet
import app.contactpicker.MediaOptionsBottomSheet
import app.dialer.calls.AppUtils
import app.incall.support.CallController
import app.incall.ui3.CallCardFragment
import app.incall.ui.GlobalLayoutListener
import app.items.ListItem
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import com.zenvovo.phoneapp.ui.activities.background.MediaPickerListener
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity

class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val activity = target as AddProfileActivity
                val issues = activity.issues
                if (issues.isEmpty()) {
                    activity.updateIssues()
                } else {
                    // Only the first issue is acted on, and an id other than these two does
                    // nothing.
                    when (issues.first().id) {
                        "RINGER_SYSTEM" -> activity.startActivity(Intent(activity, AppRingerActivity::class.java))
                        "WRITE_SETTINGS" -> AppUtils.openWriteSettings(activity)
                    }
                }
            }
            2 -> {
                val activity = target as DialerActivityv2
                DialerActivityv2.INITIAL_TAB
                activity.closeDrawer()
                activity.startActivity(Intent(activity, ManageProfileActivity::class.java))
            }
            3 -> {
                val fragment = target as CallCardFragment
                CallCardFragment.INIT_MARKER
                // The presenter must be a ListItem. With no call the unhold is skipped, but the
                // layout listener is still added.
                val callCard = fragment.presenter as ListItem
                if (callCard.call != null) {
                    ViewUtils.log("Swapping call to foreground: ${callCard.call}")
                    val callManager = CallController.getInstance()
                    val call = callCard.call!!
                    CallController.unholdCall(call.callId)
                }
                // rootView is asserted non-null, so a null rootView throws NullPointerException
                // here.
                fragment.rootView!!.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(fragment))
            }
            4 -> {
                val context = target as BackgroundPage
                val listener = MediaPickerListener(context)
                // The listener is set before show, and the sheet is shown under the tag
                // "image_video_option".
                MediaOptionsBottomSheet().also {
                    it.listener = listener
                }.show(context.supportFragmentManager, "image_video_option")
            }
            else -> {
                // Casts target to the contact picker sheet and dismisses it.
                val fragment = target as ContactPickerBottomSheet
                fragment.dismiss()
            }
        }
    }
}
