/*
 * Opens the referral screen from the dialer's drawer menu when the user is signed in to both
 * Google Drive and the app's auth, and otherwise starts the sign-in coroutine instead.
 */
package app.callbacks3

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import kotlinx.coroutines.launch
import utils.AnalyticsEvent
import utils.ViewUtils

// ============================================================
// ACTIONS & CLICK LISTENERS
// ============================================================
class DialerReferralClickListener(val activity: DialerActivityv2) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.closeDrawer()
        // Both checks must pass; the analytics event is logged only on the signed-in path, before
        // the referral activity starts.
        if (activity.googleDriveHelper.isSignedIn() && activity.getAuthHelper().getCurrentUser() != null) { ViewUtils.runInBackground(AnalyticsEvent("REFERRAL_FROM_MENU")); activity.startActivity(Intent(activity, ReferralActivity::class.java)) } else activity.lifecycleScope.launch { activity.signInCoroutine() }
    }
}
