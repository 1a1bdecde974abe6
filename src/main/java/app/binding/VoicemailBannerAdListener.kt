/*
 * Listens for the after-call banner ad. A failed load writes a debug log line with the error
 * message, and a successful load keeps the default behaviour.
 */
package app.binding

import utils.ViewUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class VoicemailBannerAdListener : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        ViewUtils.logDebug("Voicemail banner ad loading failed " + loadAdError.message + "!")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
