/*
 * Looks only at the id of the first listed issue and starts the screen that resolves it. An empty
 * list or any other id makes the click do nothing.
 */
package listeners

import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import utils.requestWriteSettings

/**
 * The issue card button of the add-profile screen: acts on the first open issue, the app ringer
 * screen for the system ringer, the write-settings screen for the settings permission.
 */
class IssueClickListener(private val activity: AddProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // firstOrNull gives null on an empty list, which matches neither branch.
        when (activity.issues.firstOrNull()?.id) {
            "RINGER_SYSTEM" -> activity.startActivity(Intent(activity, AppRingerActivity::class.java))
            "WRITE_SETTINGS" -> requestWriteSettings(activity)
        }
    }
}
