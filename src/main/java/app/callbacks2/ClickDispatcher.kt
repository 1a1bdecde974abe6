/*
 * Dispatches a click to one of seven screen-specific actions selected by kind, casting target to
 * the class each branch expects. The actions resolve the first pending profile issue, open a
 * multi-select contact picker, load a rewarded ad, validate and save a new video category, play a
 * recorded file, or close one of two sheets. Results of launched work return through objects tied
 * to the target, such as signInResult, RewardedAdCallback and RandomVideosFetch, so this class
 * keeps no state of its own.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import android.content.Intent
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import utils.AnalyticsEvent
import utils.ViewUtils
import app.dialer.calls.AppUtils
import app.drive.tasks.RewardedAdCallback
import app.categories.callbacks.RandomVideosFetch
import app.contactpicker.AudioPlayerFragment
import app.contactpicker.AddCategoryVideoDialog
import app.contactpicker.NewUserReferralBottomSheet
import app.lifecycle.LifecycleScope
import helpers.RemoteConfig

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // case 0 — ManageProfileActivity: handle the first pending issue
            0 -> {
                val activity = target as ManageProfileActivity
                // With no issues the list is refreshed; otherwise only the first issue is handled,
                // and ids other than RINGER_SYSTEM and WRITE_SETTINGS do nothing.
                if (activity.issues.isEmpty()) {
                    activity.refreshIssues()
                } else {
                    val first = activity.issues.first()
                    if (first.id == "RINGER_SYSTEM")
                        activity.startActivity(Intent(activity, AppRingerActivity::class.java))
                    else if (first.id == "WRITE_SETTINGS")
                        AppUtils.openWriteSettings(activity)
                }
            }
            // case 1 — GroupDetailFragment: multi-select contact picker
            1 -> {
                val fragment = target as GroupDetailFragment
                // Ids of the contacts already in the group go into CONTACT_IDS, wrapped in an
                // ArrayList for the intent extra, and the picker's result returns through
                // signInResult.
                val currentIds = fragment.allGroupContacts.map { it.id }
                val intent = Intent(fragment.requireContext(), ContactPickerActivity::class.java).apply {
                    putExtra("MULTI_SELECT", true)
                    putExtra("CONTACT_IDS", ArrayList(currentIds))
                }
                fragment.signInResult.launch(intent)
            }
            // case 2 — JoltProPackages: load rewarded ad for 1-hour ads-free
            2 -> {
                val activity = target as JoltProPackages
                ViewUtils.logEvent(AnalyticsEvent("PACK_CLICKED_1_hour_ads_free"))
                // The ad dialog is shown before loading starts. RewardedAdCallback receives the
                // load result together with the activity, and the ad unit id comes from the remote
                // config key rewarded_pro_free.
                activity.showAdDialog()
                val request = AdRequest.Builder().build()
                RewardedAd.load(activity, RemoteConfig.instance().getString("rewarded_pro_free"), request, RewardedAdCallback(activity))
            }
            // case 3 — AddCategoriesVideos: add category action button
            3 -> {
                val activity = target as AddCategoriesVideos
                // If the input is empty, this focuses the query field, shows a string resource
                // toast, and stops.
                RemoteConfig.hideKeyboard(activity)
                val inputText = activity.getCategoryNameInput()
                if (inputText.isEmpty()) {
                    activity.binding.inputQueryField.requestFocus()
                    RemoteConfig.showToast(activity, activity.getString(2132083549))
                    return
                }
                // An input that RemoteConfig.matches to any existing category name is rejected
                // with a toast formatted with the input; getCategoryNameInput is read again on
                // each check rather than cached.
                for (name in activity.categoryNames) {
                    if (RemoteConfig.matches(name, activity.getCategoryNameInput())) {
                        RemoteConfig.showToast(activity, activity.getString(2132083008, activity.getCategoryNameInput()))
                        return
                    }
                }
                // Random mode swaps the search button for a loading circle and runs
                // RandomVideosFetch on the IO dispatcher in the activity's lifecycle scope; this
                // branch does not restore the button itself.
                if (activity.binding.radioFilterGroup.checkedRadioButtonId == R.id.randomVideos) {
                    RemoteConfig.hideKeyboard(activity)
                    ViewUtils.gone(activity.binding.buttonSearchTrigger)
                    ViewUtils.visible(activity.binding.loadingCircle)
                    LifecycleScope.get(activity).launch(Dispatchers.IO, block = RandomVideosFetch(activity, activity.getCategoryNameInput(), null))
                } else {
                    // Otherwise the user's selected videos are required: a null or empty selection
                    // shows a toast, and a non-empty one is saved under category_custom.
                    val videos = activity.selectedVideos
                    if (videos.isNullOrEmpty()) {
                        RemoteConfig.showToast(activity, activity.getString(2132084130))
                        return
                    }
                    activity.saveCategories("category_custom", videos)
                }
            }
            // case 4 — AudioRecorder: open recorded file in the audio player
            4 -> {
                val activity = target as AudioRecorder
                // Nothing happens when there is no output file yet; otherwise its absolute path is
                // set on a new player fragment before the fragment is shown.
                activity.outputFile?.let { file ->
                    val player = AudioPlayerFragment()
                    player.pendingUrl = file.absolutePath
                    player.show(activity.supportFragmentManager, "audioplayer")
                }
            }
            // case 5 — AddCategoryVideoDialog: notify listener of the video add click
            5 -> {
                val dialog = target as AddCategoryVideoDialog
                ViewUtils.logEvent(AnalyticsEvent("ADD_CAT_VIDEO_BS"))
                // The dialog is dismissed first, and then the listener, if one is set, is told
                // VideoAddClick.
                dialog.dismiss()
                dialog.listener?.onOptionSelected(AddCategoryVideoDialog.CategoryClick.VideoAddClick)
            }
            // case 6 — NewUserReferralBottomSheet
            else -> {
                // Any kind other than 0 to 5 reaches this branch, which calls close with true.
                val sheet = target as NewUserReferralBottomSheet
                sheet.close(true)
            }
        }
    }
}
