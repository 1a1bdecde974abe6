package app.dialer.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.contactpicker.ReviewSheet
import com.android.billingclient.api.QueryPurchasesParams
import app.ui.widgets.PageSelectionHandler
import app.purchases.PurchaseResponseHandler
import com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import emoji.EmojiSearchDialog
import utils.AnalyticsEvent
import utils.ViewUtils
import views.ViewRunnable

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
                md.showLoading()

                val builder = QueryPurchasesParams.newBuilder()
                builder.setProductType("subs")
                md.billingClient.queryPurchasesAsync(builder.build(), PurchaseResponseHandler(md, 4))
            }

            2 -> {
                ActAudioTrimmer.onActionButtonClick(target as ActAudioTrimmer)
            }
            3 -> {
                val sheet = target as ReviewSheet
                ViewUtils.logEvent(AnalyticsEvent("MEH_EMOJI_1"))
                sheet.submitRating()
            }
            else -> {
                val nt = target as PageSelectionHandler
                nt.editText?.let { it.post(ViewRunnable(it, 1)) }
                var context: Context = nt.context
                val callback = ActionCallback(nt, 5)
                val searchEmoji = nt.searchEmoji
                val theming = nt.theming
                val dialog = EmojiSearchDialog()
                val bundle = Bundle(1)
                bundle.putParcelable("arg-theming", theming)
                dialog.arguments = bundle
                dialog.callback = callback
                dialog.searchEmoji = searchEmoji
                // Walk the wrapper chain to find the hosting activity
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        dialog.show(
                            (context as FragmentActivity).supportFragmentManager,
                            "EmojiSearchDialog"
                        )
                        return
                    }
                    context = context.baseContext
                }
                throw IllegalStateException("The passed Context is not an Activity.")
            }
        }
    }
}
