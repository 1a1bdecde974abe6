/*
 * Ad listener whose failure callback just delegates to the base AdListener.
 */
package app.customization

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GroupCallsByAdListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
    }
}
