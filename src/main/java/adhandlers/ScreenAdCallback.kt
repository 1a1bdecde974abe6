/*
 * Shows the host activity's ad dialog when the ad starts loading. It dismisses that dialog once
 * the ad is shown or fails to load.
 */
package adhandlers

import app.ads.FullScreenAdManager
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen

/** Covers the customization screen with the loading dialog while its full-screen ad loads. */
class ScreenAdCallback(val screen: CustomizeCallScreen) : FullScreenAdManager.FullScreenAdCallback {
    /**
     * If the screen is detached or its activity is not a BaseActivity, the cast gives null and
     * nothing happens.
     */
    override fun onAdLoadStarted() {
        (screen.activity as? BaseActivity)?.showAdDialog()
    }

    override fun onAdShown() {
        (screen.activity as? BaseActivity)?.dismissAdDialog()
    }

    override fun onAdDismissed() {}

    override fun onAdFailed(message: String?) {
        (screen.activity as? BaseActivity)?.dismissAdDialog()
    }
}
