/*
 * Reacts to a failed ad load by logging it under the viewer's log tag and then calling the
 * viewer's refreshNativeAds, once per failure.
 */
package app.categories.callbacks

import utils.ViewUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class AdLoadFailureListener(private val viewer: FullscreenImageViewer) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        ViewUtils.logError(viewer.logTag + " multiple ad loading failed")
        viewer.refreshNativeAds()
    }
}
