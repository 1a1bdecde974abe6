/*
 * An ad listener whose load-failure callback only defers to the base AdListener.
 */
package app.welnedex

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
    }
}
