/*
 * Runs one click action picked by the kind fixed at construction, casting target unchecked to the
 * type that kind expects, so a kind paired with the wrong target throws ClassCastException on
 * click. Kind 0 tells a RecorderFragment's listener to dismiss, 1 starts an asynchronous
 * subscription query, 2 hands off to the trimmer, and 3 logs an event and submits a rating. Any
 * other kind does nothing.
 */
package app.dialer.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.contactpicker.ReviewSheet
import com.android.billingclient.api.QueryPurchasesParams
import app.listeners.CallbackDispatcher
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import utils.AnalyticsEvent
import utils.ViewUtils

class ClickActionListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as RecorderFragment
                fragment.listener().onDismiss()
            }
            1 -> {
                val md = target as ExplainTrialAndPremium
                // Loading is shown first because queryPurchasesAsync returns at once and its
                // result only arrives later at the CallbackDispatcher.
                md.showLoading()

                val builder = QueryPurchasesParams.newBuilder()
                builder.setProductType("subs")
                md.billingClient.queryPurchasesAsync(builder.build(), CallbackDispatcher(md, 4))
            }

            2 -> {
                ActAudioTrimmer.onActionButtonClick(target as ActAudioTrimmer)
            }
            3 -> {
                val sheet = target as ReviewSheet
                ViewUtils.logEvent(AnalyticsEvent("MEH_EMOJI_1"))
                sheet.submitRating()
            }
            // The emoji library's own search-button and backspace lambdas that R8 merged here reach its internal EmojiView; they are left out (README).
        }
    }
}
