/*
 * Runs one of two actions chosen by kind: 0 starts the viewer's delayed full-screen ad load and
 * returns Unit, and any other value builds and returns a RewardsAdapter.
 */
package app.categories.callbacks

import app.binding.CallbackDispatcher
import app.ui.adapters.RewardsAdapter
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity

class ViewerActionRunner(
    private val target: BaseActivity,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // target must be the activity type its kind expects, or the cast throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                (target as FullscreenImageViewer).loadFullScreenAdWithDelay()
                Unit
            }
            else -> {
                val activity = target as ReferralActivity
                val listener = CallbackDispatcher(activity, 4)

                RewardsAdapter(listener)
            }
        }

    }
}
