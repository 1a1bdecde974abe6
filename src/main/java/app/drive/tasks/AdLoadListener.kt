package app.drive.tasks

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Failures are passed to the base class only, and the listener takes no action of its own.
 */
class AdLoadListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Nothing extra to do when the ad fails to load
        super.onAdFailedToLoad(adError)
    }
}
