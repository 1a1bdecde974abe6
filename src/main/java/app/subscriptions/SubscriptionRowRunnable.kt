/*
 * A Runnable that does one of two jobs, chosen by kind. Kind 0 wraps a network request metric in a
 * PerfMetric builder and logs it synchronously through TransportManager with the process state.
 * Any other kind picks an icon by the SKU's product type, loads it into a subscription card with
 * Glide, and appends the card's root to the activity's subscriptions layout. All three payload
 * fields are Any and are cast inside run.
 */
package app.subscriptions

import android.widget.ImageView
import android.widget.LinearLayout
import com.google.firebase.perf.transport.TransportManager
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.data.model.ProductAndSku
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.ApplicationProcessState
import databinding.ActivitySubscriptionCardBinding

class SubscriptionRowRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val transport = first as TransportManager
                val metric = second as NetworkRequestMetric
                val state = third as ApplicationProcessState
                val h2 = PerfMetric.newBuilder()
                h2.setNetworkRequestMetric(metric)
                transport.syncLog(h2, state)
            }

            else -> {
                val activity = first as SubscriptionsActivity
                val skuWithDetails = second as ProductAndSku
                val bVar = third as ActivitySubscriptionCardBinding
                val s = skuWithDetails.skuDetails
                val d10 = s?.productType
                // The product types "inapp" and "subs" each map to their own drawable id. A null
                // skuDetails, a null type or any other value falls to the default id.
                val i = when (d10) {
                    "inapp" -> 2131231335
                    "subs" -> 2131231419
                    else -> 2131231329
                }
                Glide.with(activity).load(i)
                    .into(bVar.icon as ImageView)
                val linearLayout2 = activity.binding.subscriptionsLayout
                // The root gets a parent here, so a second run with the same binding would throw
                // on addView; each binding must be run once.
                linearLayout2.addView(bVar.rootGroup as LinearLayout)
            }
        }
    }

}
