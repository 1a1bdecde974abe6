/*
 * Ad listener that overrides load failure only to call the base AdListener implementation with the
 * error.
 */
package app.callbacks3

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Default no-op ad listener.
 */
class AdLoadFailureLogger : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }
}
