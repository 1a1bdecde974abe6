/*
 * Ad listener whose load-failure override does nothing beyond calling the base AdListener with the
 * error.
 */
package app.callbacks3

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Default no-op ad listener.
 */
class DefaultAdListener : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }
}
