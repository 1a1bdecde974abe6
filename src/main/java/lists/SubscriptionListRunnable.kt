/*
 * Posted after the rows are added. It shows or hides the content layout depending on whether any
 * products came back.
 */
package lists

import android.view.View
import com.zenvovo.phoneapp.data.model.ProductAndSku
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity

/** Shows the subscriptions list once its rows ([details]) have been added. */
class SubscriptionListRunnable(val activity: SubscriptionsActivity, val details: List<ProductAndSku>, val kind: Int) : Runnable {
    override fun run() {
        // An empty list hides the layout entirely (GONE), so it takes no space.
        activity.binding.contentLayout.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
    }
}
