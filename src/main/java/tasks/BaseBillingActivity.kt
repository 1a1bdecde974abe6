/*
 * Gives purchase screens three Pro operations: checking the stored purchase, opening the packages
 * screen to buy, and opening the Play Store subscription page to cancel.
 */
package tasks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.backup.TrialManager
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

/** Pro state and the ways to buy or cancel it, for the purchase-listing screens. */
abstract class BaseBillingActivity : BaseActivity() {

    /** A stored purchase token (subscription or lifetime) marks the user as Pro. */
    fun hasPremiumSubscription(): Boolean = TrialManager.hasPurchased()

    /** Purchases are made on the Pro packages screen; its result comes back with [requestCode]. */
    fun buySubscription(activity: Activity, requestCode: Int) {
        // The activity passed in starts the packages screen, so that activity, not this one, gets
        // onActivityResult with requestCode.
        activity.startActivityForResult(Intent(activity, JoltProPackages::class.java), requestCode)
    }

    /** Play subscriptions are cancelled in the Play Store's subscription page for this app. */
    fun revokeSubscription() {
        // The package name in the query makes the page open on this app's subscription.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName"))
        )
    }
}
