/*
 * Routes several callback interfaces to one owner, cast in each method to the fragment, activity
 * or player-state holder that method needs. A ringtone pick returned to the call-screen
 * customization fragment is written into the saved call configuration. That save is followed by
 * analytics events and a full-screen ad. A product-details response fills the subscriptions
 * activity's product list and refreshes its views. It then starts a second product-details query
 * whose result goes to a CallbackAdapter.
 */
package app.listeners

import adhandlers.ScreenAdCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import app.backup.DailyWorkerHelper
import app.dispatch.CallbackAdapter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen
import events.ListenerQueue
import com.google.android.exoplayer2.Player as PlaybackEvents
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import utils.AnalyticsEvent
import utils.ViewUtils
import java.io.Serializable

class DelegatingListener(val owner: Any): ListenerQueue.Event, Preference.OnPreferenceChangeListener,
    ProductDetailsResponseListener, ActivityResultCallback<Any?> {
    /**
     * Delegates to the fragment with the new value cast to Serializable; a value of any other type
     * throws ClassCastException.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return (owner as CallSIMFragment).onCallBubbleChanged(preference, newValue as Serializable?)
    }

    override fun onActivityResult(result: Any?) {
        val screen = owner as CustomizeCallScreen
        val activityResult = result as ActivityResult

        // -1 is Activity.RESULT_OK. Any other result code changes nothing and shows no ad.
        if (activityResult.resultCode == -1) {
            val intent = activityResult.data
            // Missing extras become empty strings, so the config never receives null.
            var ringingType = intent?.getStringExtra("RINGING_TYPE")
            if (ringingType == null) ringingType = ""

            var path = intent?.getStringExtra("RINGTONE_PATH")
            if (path == null) path = ""

            val copyHolder = CallScreenSettings
            val config = copyHolder.loadCallConfig()
            config.ringingType = ringingType

            // Only audio and system ringtones keep a media path
            if (ringingType == "RINGING_TYPE_AUDIO" || ringingType == "RINGING_TYPE_SYSTEM") {
                config.ringingMediaPath = path
            } else {
                // For example, RINGING_TYPE_VIDEO clears any path stored earlier.
                config.ringingMediaPath = ""
            }

            // The config is loaded, changed and saved back, so its other fields keep their stored
            // values.
            copyHolder.saveCallConfig(config, true, false)

            ViewUtils.postEvent(AnalyticsEvent("RINGTONE_UPDATED"))
            // Maps the stored ringing type to a per-type event name; unknown types fall to the
            // else branch.
            val trackName = when (config.ringingType) {
                "RINGING_TYPE_SYSTEM" -> "RINGTONE_UPDATED_SYSTEM"
                "RINGING_TYPE_AUDIO" -> "RINGTONE_UPDATED_AUDIO"
                "RINGING_TYPE_VIDEO" -> "RINGTONE_UPDATED_VIDEO"
                else -> ""
            }
            analytics.EventTracker.track(trackName)
            // The cast throws if the host activity is not the app's BaseActivity.
            val ads = (screen.requireActivity() as app.ui.base.BaseActivity).googleAdManager
            val callback = ScreenAdCallback(screen)
            ads.showFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN", screen.requireContext(), callback)
        }
    }

    /**
     * The returned details are appended to whatever purchaseList already holds. A second query for
     * the products from DailyWorkerHelper then starts, and its response goes to a CallbackAdapter
     * around the same activity.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, details: QueryProductDetailsResult) {
        val parent = owner as SubscriptionsActivity
        val sub = parent
        sub.hideLoading()
        val listB: MutableList<ProductDetails> = sub.purchaseList
        listB.addAll(details.productDetailsList)
        sub.updateViews()
        val product = QueryProductDetailsParams.newBuilder()
        product.setProductList(DailyWorkerHelper.productList())
        val params = product.build()
        val billingListener = CallbackAdapter(
            sub
        )
        sub.billingClient.queryProductDetailsAsync(params, billingListener)
    }

    /**
     * Pushes the tracks of the owner's current track selection to a single player listener.
     */
    override fun invoke(o: Any) {
        val state = owner as SettingsState
        val listener = o as PlaybackEvents.Listener
        listener.onTracksChanged(state.trackSelection.tracks)
    }
}
