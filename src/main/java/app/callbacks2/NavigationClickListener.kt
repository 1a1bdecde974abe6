/*
 * Handles three navigation clicks on a BaseActivity target, selected by kind: a confirm dialog on
 * the profile screen, the Play Store subscriptions page, or claim history from the referral
 * screen.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.referral.ClaimHistoryActivity
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import app.ui.base.BaseActivity

/**
 * target is typed as BaseActivity, but each branch still casts it to a concrete activity, so a
 * mismatched target and kind throws ClassCastException.
 */
class NavigationClickListener(
    val target: BaseActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // case 0 — ManageProfileActivity: show the confirm dialog
            0 -> {
                val activity = target as ManageProfileActivity
                activity.showConfirmDialog(true)
            }
            // case 1 — JoltProPackages: open Play Store subscriptions
            1 -> {
                val activity = target as JoltProPackages
                // An implicit ACTION_VIEW intent on the URL lets the system choose which handler
                // opens the subscriptions page.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
            }
            // case 2 — ReferralActivity: open claim history
            else -> {
                val activity = target as ReferralActivity
                activity.startActivity(Intent(activity, ClaimHistoryActivity::class.java))
            }
        }
    }
}
