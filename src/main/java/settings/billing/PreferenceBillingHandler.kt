/*
 * Serves three callback interfaces with one object whose handler means something different for
 * each: a TrackFormat when scoring codecs, a SettingsFragment for preference clicks, and a
 * JoltProPackages for purchase results. Each method casts handler, so an instance must only be
 * used through the interface that matches the object it was built with.
 */
package settings.billing

import media.TrackFormat

import billing.PurchaseResultListener

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.preference.Preference

import com.android.billingclient.api.BillingResult
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class PreferenceBillingHandler(val handler: Any) : MediaCodecUtil.ScoreProvider<Any>, PurchaseResultListener, Preference.OnPreferenceClickListener {
    override fun getScore(c: Any): Int {
        val s = handler as TrackFormat
        val m = c as MediaCodecInfo

        // Scores 1 when the codec supports the format, 0 when it does not, and -1 when the
        // capability query throws DecoderQueryException.
        return try {
            if (m.isFormatSupported(s)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = handler as SettingsFragment

        return SettingsFragment.openDisplayIncomingCallAs(fragment, preference)
    }

    override fun onPurchaseResult(billingResult: BillingResult, purchaseList: List<*>) {
        val joltProPackages = handler as JoltProPackages

        joltProPackages.onPurchaseResultReceived()
        joltProPackages.onPurchasesUpdated(billingResult, purchaseList, true)
    }
}
