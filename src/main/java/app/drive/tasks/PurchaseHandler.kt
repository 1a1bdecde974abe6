/*
 * Adapts a two-argument callback into launching purchase processing for the given purchases in the
 * activity's lifecycle scope.
 */
package app.drive.tasks

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import kotlinx.coroutines.launch

/**
 * Purchase callback that starts processing [purchases] in the lifecycle scope of [bind].
 */
class PurchaseHandler(bind: ContactSupport, purchases: List<*>) :
    (Boolean, String) -> Unit {

    val bind: ContactSupport = bind
    val purchases: List<*> = purchases

    /**
     * Both arguments are ignored; only the purchases captured at construction are processed.
     */
    override fun invoke(isPurchased: Boolean, purchaseToken: String) {
        bind.lifecycleScope.launch(
            block = ContactSupport.ProcessPurchasesContinuation(
                purchases,
                bind,
                null
            )
        )
    }
}
