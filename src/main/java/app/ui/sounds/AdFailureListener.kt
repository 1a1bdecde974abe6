/*
 * An ad listener whose load-failure callback does nothing beyond the base AdListener behaviour.
 */
package app.ui.sounds

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
    }
}
