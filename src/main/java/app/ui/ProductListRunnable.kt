/*
 * Runs one of two deferred tasks chosen by kind: kind 0 calls a Callable and completes a
 * TaskCompletionSource with its result or thrown Exception, and any other kind hands a
 * ProductDetails list to the JoltProPackages view model.
 */
package app.ui

import com.android.billingclient.api.ProductDetails
import com.google.android.gms.tasks.TaskCompletionSource
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class ProductListRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val x = target as java.util.concurrent.Callable<*>
                val source = payload as TaskCompletionSource<Any?>

                try {
                    val result = x.call()
                    source.setResult(result)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                val packages = target as JoltProPackages
                packages.viewModel.updateProductList(payload as List<ProductDetails>)
            }
        }
    }
}
