/*
 * Routes clicks for a second set of screens through one View.OnClickListener, picking the branch
 * by caseIndex and casting receiver to match. The branches decline or ignore a call, open the
 * system ringtone picker, open the remote privacy-policy URL, clear a group search box, or open
 * sound settings. Each branch uses only its receiver's own members, so the only contract is that
 * receiver and caseIndex agree.
 */
package app.incall.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.answering.CallScreenFragment
import helpers.RemoteConfig
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity

/**
 * A receiver that does not match its caseIndex throws ClassCastException on click; any index above
 * 4 expects a RingtoneSettingActivity.
 */
class ClickActionRouter(val receiver: Any, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> (receiver as InCallAnswerFragment).apply {
                callbacks?.declined()
            }
            1 -> (receiver as AddProfileActivity).apply {
                val intent = Intent("android.intent.action.RINGTONE_PICKER").apply {
                    // Type 1 is RingtoneManager.TYPE_RINGTONE, and the picker's default entry is
                    // hidden.
                    putExtra("android.intent.extra.ringtone.TYPE", 1)
                    putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", false)
                    putExtra("android.intent.extra.ringtone.TITLE", getString(R.string.select_tone))
                }
                try {
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, 5)
                } catch (e: Exception) {
                    ViewUtils.toast(this, getString(R.string.no_ringtone_picker))
                }
            }
            2 -> (receiver as DialerActivityv2).apply {
                closeDrawer()
                // reads the late-initialised config property before the static lookup
                joltRemoteConfig
                // The link is read from the privacy_policy remote-config key, with the drawer
                // already closed.
                ViewUtils.openUrl(this, RemoteConfig.instance().getString("privacy_policy"))
            }
            3 -> (receiver as CallScreenFragment).apply {
                callListener?.ignored()
            }
            4 -> (receiver as GroupsFragment).apply {
                // Setting null text empties the search field.
                binding.search.searchInput.setText(null as String?)
            }
            else -> (receiver as RingtoneSettingActivity).apply {
                // Settings decides between the system sound screen and the app's own per-SIM
                // ringtone screen.
                if (settings.useSystemSoundSettings()) {
                    @Suppress("DEPRECATION")
                    startActivity(Intent("android.settings.SOUND_SETTINGS"))
                } else {
                    startActivity(Intent(this@apply, SIMRingtonesActivity::class.java))
                }
            }
        }
    }
}
