/*
 * Ad listener whose load-failure callback only forwards the error to AdListener.
 */
package app.calls

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadErrorListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
    }
}
