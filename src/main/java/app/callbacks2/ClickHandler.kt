/*
 * Routes a click to one of four actions by the integer kind, casting the target to the type that
 * branch needs. Kind 0 shows a cancelable list dialog of five strings, and
 * ProfileItemClickListener handles the tapped item. Kinds 1 and 2 start a settings screen and a
 * call-status intro screen. Every other kind opens an image picker when no tabs background is
 * stored in preferences, and otherwise opens a popup menu.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.incall.ui3.CallCardFragment
import app.customization.TabsPopupMenuInitializer
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.CollectionUtils
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity

internal class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AddProfileActivity
                // ProfileItemClickListener gets this same list. The order here is therefore the
                // order in which the dialog's item positions are matched to entries.
                val entries = CollectionUtils.listOf(
                    activity.getString(2132084600),
                    activity.getString(2132084198),
                    activity.getString(2132083641),
                    activity.getString(2132083424),
                    activity.getString(2132084354),
                )
                val builder =
                    AlertDialogBuilder(activity, 2132148731)
                // A cancelable dialog can be dismissed with back or an outside tap, and then no
                // item is chosen.
                builder.setCancelable(true)
                val listener = ProfileItemClickListener(activity, entries)
                // setItems needs an array, so the list is copied into one. Its order stays the
                // same.
                builder.setItems(entries.toTypedArray<String>(), listener)
                builder.create().show()
            }

            1 -> {
                val activity = target as DialerActivityv2
                activity.closeOverlays()
                val intent =
                    Intent(activity, MySettingsActivity::class.java)
                activity.startActivity(intent)
            }

            2 -> {
                val fragment = target as CallCardFragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                fragment.startActivity(Intent(fragment.requireContext(), CallStatusIntro::class.java))
            }

            else -> {
                val activity = target as TabsBackgroundActivity
                // A null value under "tabs_background" means no background has been chosen yet, so
                // the first tap goes straight to the picker.
                if (activity.settings.inner.getString("tabs_background", null) == null) {
                    // ImageOnly limits the picker to images. The picked item is delivered to
                    // whatever callback pickMedia was registered with.
                    activity.pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build(),
                    )
                } else {
                    // Both colors are resolved against the activity's theme and handed to the
                    // popup's initializer.
                    val backgroundColor = ContextCompat.getColor(activity, 2131099794)
                    val rippleColor = ContextCompat.getColor(activity, 2131100890)
                    // The popup is anchored to the header's add/remove label.
                    val popup = popupMenu(TabsPopupMenuInitializer(activity, rippleColor, backgroundColor))
                    val valueText = activity.binding.header.actionLabel
                    popup.show(activity, valueText)
                }
            }
        }
    }
}
