/*
 * An ads listener whose load-failure callback only hands the error on to the base listener.
 */
package app.dialer.dialogs

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
    }
}
