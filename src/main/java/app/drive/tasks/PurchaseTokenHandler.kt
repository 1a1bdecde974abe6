/*
 * Each invoke starts PurchaseListCoroutine for the given product IDs in the activity's
 * lifecycleScope, so that work is cancelled once the activity's lifecycle is destroyed.
 */
package app.drive.tasks

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import kotlinx.coroutines.launch

class PurchaseTokenHandler(private val activity: JoltProPackages,
		private val productIds: List<String>) : Function2<Boolean, String, Unit> {
  public override fun invoke(success: Boolean, purchaseToken: String) {
    activity.lifecycleScope.launch(block = PurchaseListCoroutine(productIds, activity, null))
  }
}
