/*
 * Computes one anchored adaptive banner size and exposes it under three names for different
 * callers.
 */
package app.helpers2

import android.app.Activity
import com.google.android.gms.ads.AdSize

/** Banner sizes for the screens' ad views: the anchored adaptive size over the display width. */
object AdSizeHelper {

    @JvmStatic
    fun adaptiveBannerSize(activity: Activity): AdSize {
        // Converts the width from pixels to dp, as the AdMob call expects: 1080 px at density
        // 2.625 gives 411 dp after truncation.
        val metrics = activity.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (metrics.widthPixels / metrics.density).toInt())
    }

    @JvmStatic
    fun getAdSize(activity: Activity): AdSize = adaptiveBannerSize(activity)

    @JvmStatic
    fun bannerSize(activity: Activity): AdSize = adaptiveBannerSize(activity)
}
