/*
 * Ad listener that overrides load failure only to call the base AdListener.
 */
package app.customization

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class TabsAdListener : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
    }
}
