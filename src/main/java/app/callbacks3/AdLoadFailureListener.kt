/*
 * Ad listener whose load-failure callback only passes the error to the base AdListener, adding
 * nothing itself.
 */
package app.callbacks3

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Default no-op ad listener.
 */
class AdLoadFailureListener : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }
}
