/*
 * Loads and shows interstitial ads from Facebook or AdMob; the remote config flag
 * use_facebook_for_interstitial picks the network. An instance's showFullScreenAd requests an ad
 * for a named screen and hands the result to FacebookShowListener or AdMobShowCallback, which show
 * it and report to a FullScreenAdCallback through the instance fields. The companion holds static
 * caches, which preloadFullScreenAd fills through the preload listeners and the display callbacks
 * clear. The companion also fills an AdMob native ad layout. Both ad entry points do nothing
 * unless TrialManager.shouldShowPaywall() is true.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.backup.DailyWorkerHelper
import app.backup.TrialManager
import helpers.RemoteConfig
import utils.ViewUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class FullScreenAdManager {

   /**
    * Events a caller receives for one show attempt: onAdLoadStarted before the request, then
    * shown, failed (the message may be empty or null) or dismissed.
    */
   interface FullScreenAdCallback {
    fun onAdDismissed()
    fun onAdFailed(message: String?)
    fun onAdShown()
    fun onAdLoadStarted()
}

 /**
  * The Facebook ad in flight for this instance. FacebookShowListener reads it on load to show it,
  * and showFullScreenAd destroys the previous one before each new request.
  */
 var facebookInterstitial: com.facebook.ads.InterstitialAd? = null
/**
 * Set by AdMobShowCallback on load and cleared by AdMobShowContentCallback once the ad is shown or
 * dismissed.
 */
var adMobInterstitial: InterstitialAd? = null



/**
 * Requests a fresh ad on every call and never uses the static caches. The fullScreenType string
 * picks the ad unit key; for example, FS_AD_PERSONALIZE_SCREEN with the flag false reads
 * ad_full_screen_personalize.
 */
fun showFullScreenAd(
    fullScreenType: String,
    context: Context,
    callback: FullScreenAdCallback
) {

    // When the paywall check is false, the method returns before onAdLoadStarted, so the callback
    // receives no event at all.
    if(!TrialManager.shouldShowPaywall()) {
        return
    }

    val remoteConfig = RemoteConfig.getInstance()

    val usePrimary =
        remoteConfig.getBoolean("use_facebook_for_interstitial")

    val adUnitId = when (fullScreenType) {

        "FS_AD_AFTER_CALL" -> {
            if (usePrimary)
                remoteConfig.getString("facebook_interstitial_direct")
            else
                remoteConfig.getString("auid_ad_fullscreen_after_call_interstitial")
        }

        "FS_AD_RECENT_LIST_SETTINGS" -> {
            if (usePrimary)
                remoteConfig.getString("fb_ad_full_screen_recent_list_settings")
            else
                remoteConfig.getString("ad_full_screen_recent_list_settings")
        }

        "FS_AD_PERSONALIZE_SCREEN" -> {
            if (usePrimary)
                remoteConfig.getString("fb_ad_full_screen_personalize")
            else
                remoteConfig.getString("ad_full_screen_personalize")
        }

        "FS_AD_CUSTOMIZATION_SCREEN" -> {
            if (usePrimary)
                remoteConfig.getString("fb_ad_full_screen_customization")
            else
                remoteConfig.getString("ad_full_screen_customization")
        }

        // Default fallback
        else -> {
            if (usePrimary)
                remoteConfig.getString("facebook_interstitial_direct")
            else
                remoteConfig.getString("auid_ad_fullscreen_after_call_interstitial")
        }
    }

    ViewUtils.log("Full screen ad type $fullScreenType, should use facebook $usePrimary, ad unit id $adUnitId")

    // On the Facebook path, the old instance is destroyed and dropped before a new one is created,
    // so each manager holds at most one Facebook ad.
    if (usePrimary) {

        // 🔵 FACEBOOK
        facebookInterstitial?.destroy()
        facebookInterstitial = null

        callback.onAdLoadStarted()

        val interstitial =
            com.facebook.ads.InterstitialAd(context, adUnitId)
        // This must be stored before loadAd, because FacebookShowListener.onAdLoaded shows
        // manager.facebookInterstitial rather than its ad argument.
        facebookInterstitial = interstitial

        interstitial.loadAd(
            interstitial
                .buildLoadAdConfig()
                ?.withAdListener(
                    FacebookShowListener(callback, this)
                )?.build()
        )

    } else {

        // 🔵 ADMOB
        callback.onAdLoadStarted()

        // Cleared so that an earlier ad cannot be shown; AdMobShowCallback stores the new one when
        // it loads.
        adMobInterstitial = null

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            AdMobShowCallback(callback, this, context)
        )
    }
}

    /**
     * The static caches are shared by every manager instance and by the preload and after-call
     * callbacks.
     */
    companion object {
        var facebookInterstitialCache:com.facebook.ads.InterstitialAd? = null
        var adMobInterstitialCache:InterstitialAd? = null


        /**
         * Warms the static cache used on the after-call screen. A null shouldLoad counts as true,
         * while false does nothing and, like the paywall gate, never calls the callback. If the
         * cache for the chosen network already holds an ad, the callback gets true without a new
         * load.
         */
        fun preloadFullScreenAd(
            context: Context,
            shouldLoad: Boolean?,
            callback: (Boolean) -> Unit
        ) {

            if(!TrialManager.shouldShowPaywall()) {
                return
            }

            if (shouldLoad == null || shouldLoad) {

                val remoteConfig = RemoteConfig.getInstance()
                val usePrimary = remoteConfig.getBoolean("use_facebook_for_interstitial")

                if (usePrimary) {
                    if (facebookInterstitialCache != null) {
                        callback(true)
                        return
                    }
                    val preference = JoltPreference(context)
                    // A load also needs the stored ad count to reach DailyWorkerHelper's minimum;
                    // below it, the callback gets false.
                    if(preference.getAdCount() >= DailyWorkerHelper().getMinimumAdCount()) {
                        val interstitial =
                            com.facebook.ads.InterstitialAd(context, remoteConfig.getString("facebook_after_call_direct"))
                        // Cached before loading finishes, so a later preload call reports true
                        // even while this load is still pending; a failed load clears the cache.
                        facebookInterstitialCache = interstitial

                        interstitial.loadAd(
                            interstitial
                                .buildLoadAdConfig()
                                ?.withAdListener(FacebookPreloadListener({ loaded: Boolean ->
                                    if (!loaded && facebookInterstitialCache === interstitial) {
                                        facebookInterstitialCache = null
                                    }
                                    callback(loaded)
                                }))
                                ?.build()
                        )
                    } else {
                        callback(false)
                    }
                } else {
                    if (adMobInterstitialCache != null) {
                        callback(true)
                        return
                    }

                    val preference = JoltPreference(context)
                    if(preference.getAdCount() >= DailyWorkerHelper().getMinimumAdCount()) {
                        val adRequest = AdRequest.Builder().build()

                        // AdMobPreloadCallback stores the ad in adMobInterstitialCache only on
                        // success, so unlike the Facebook cache, the AdMob cache stays empty while
                        // the load is pending.
                        InterstitialAd.load(
                            context,
                            remoteConfig.getString("auid_ad_fullscreen_after_call_interstitial"),
                            adRequest,
                            AdMobPreloadCallback(callback)
                        )
                    } else {
                        callback(false)
                    }

                }
            }
        }

        // --------------------------------------------------
// NATIVE AD VIEW POPULATE
// --------------------------------------------------
        fun populateNativeAdView(
            context: Context,
            adContainer: FrameLayout,
            nativeAd: NativeAd
        ) {

            val inflater = LayoutInflater.from(context)
            val adView = inflater.inflate(
                R.layout.ad_qr_paywall_inline_banner_ad_title_subtiltle_overlap_image,
                null
            )

            // The layout root must be a NativeAdView and all four ids must exist in it; otherwise
            // the cast or one of the !! checks throws.
            val nativeAdView = adView as NativeAdView
            val mediaView = adView.findViewById<MediaView>(R.id.media_view)!!
            val headlineView = adView.findViewById<TextView>(R.id.banner_ad_title)!!
            val bodyView = adView.findViewById<TextView>(R.id.banner_ad_sub_title)!!
            val ctaView = adView.findViewById<TextView>(R.id.banner_ad_cta)!!

            nativeAdView.headlineView = headlineView
            nativeAdView.bodyView = bodyView
            nativeAdView.callToActionView = ctaView
            // The MediaView is registered as the icon view and shows the icon drawable as its
            // background.
            nativeAdView.iconView = mediaView

            headlineView.text = nativeAd.headline

            // For the optional assets, a null body, call to action or icon hides its view instead
            // of leaving old content visible.
            if (nativeAd.body == null) {
                bodyView.visibility = View.GONE
            } else {
                bodyView.visibility = View.VISIBLE
                bodyView.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                ctaView.visibility = View.GONE
            } else {
                ctaView.visibility = View.VISIBLE
                ctaView.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                mediaView.visibility = View.GONE
            } else {
                mediaView.background = nativeAd.icon?.drawable
                mediaView.visibility = View.VISIBLE
            }



            // The ad is bound to the view only after every asset view has been assigned above.
            nativeAdView.setNativeAd(nativeAd)

            // Old content is removed so the container holds only this ad view.
            adContainer.removeAllViews()
            adContainer.addView(nativeAdView)
            ViewUtils.show(adContainer)
        }
    }

}
