/*
 * Receives ad load failures and only passes each to the default AdListener handling.
 */
package app.layout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
    }
}
