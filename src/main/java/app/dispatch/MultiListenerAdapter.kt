/*
 * Serves one owner as error listener, decoder scorer, preference click listener, billing purchases
 * listener and activity result callback, casting owner in each method to the type that callback
 * needs. A finished purchases query on the support screen updates its state and then starts a
 * further in-app query. A successful trimming result applies the video path to the backgrounds
 * screen.
 */
package app.dispatch

import android.net.Uri
import androidx.media3.common.VideoFrameProcessingException
import androidx.preference.Preference
import app.listeners.PurchasesCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import androidx.media3.common.VideoFrameProcessor as FrameProcessor

/**
 * Adapter that forwards library and UI callbacks to [owner].
 */
class MultiListenerAdapter(@JvmField val owner: Any?) :
    androidx.media3.effect.VideoFrameProcessingTaskExecutor.ErrorListener,
    MediaCodecUtil.e_2<com.google.android.exoplayer2.mediacodec.d_2>,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    Preference.OnPreferenceClickListener,
    PurchasesResponseListener,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onError(e: VideoFrameProcessingException) {
        (owner as FrameProcessor.Listener).onError(e)
    }

    /** Scores a decoder 1 when it handles the format's MIME type and supports the format, else 0. */
    override fun b(decoderInfo: com.google.android.exoplayer2.mediacodec.d_2): Int {
        val format = owner as com.google.android.exoplayer2.n_2
        val mimeType = format.H
        val decoderMimeType = decoderInfo.b
        val mimeTypeMatches = decoderMimeType == mimeType || decoderMimeType == MediaCodecUtil.b(format)
        return if (mimeTypeMatches && decoderInfo.c(format, false)) 1 else 0
    }

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        val activity = owner as Backgrounds
        // -1 is Activity.RESULT_OK. Canceled or failed results, and OK results without data,
        // change nothing.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // The extra is passed through Uri.parse and back to a string, then applied under
                // the "MEDIA_VIDEO" type.
                val path = Uri.parse(data.getStringExtra("trimmed_video_path")).toString()
                activity.applyMediaSelection("MEDIA_VIDEO", path)
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchaseList: MutableList<com.android.billingclient.api.Purchase>,
    ) {
        val activity = owner as ContactSupport
        // The dialog is dismissed and the received purchases are handled before the state is
        // refreshed, so the refresh reflects them.
        activity.dismissAdDialog()
        activity.handlePurchaseListener(billingResult, purchaseList, true)
        activity.refreshState()
        val billingClient = activity.billingClient
        // Only after that is a second query started, for "inapp" products, with a
        // PurchasesCallback built from the same activity and the value 6.
        val builder = QueryPurchasesParams.newBuilder()
        builder.setProductType("inapp")
        billingClient.queryPurchasesAsync(builder.build(), PurchasesCallback(activity, 6))
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // openDisplayCallAs returns a listener for the fragment, and that listener's click result
        // is returned unchanged.
        return ConfigurationFragment.openDisplayCallAs(owner as ConfigurationFragment).onPreferenceClick(preference)
    }
}
