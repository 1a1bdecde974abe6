/*
 * Runs a short-lived Play Billing session to find out whether the user holds a subscription, and
 * reports the answer through a single stored callback. startConnection builds the client if none
 * exists or the last one was ended, then either queries at once or connects through
 * BillingSetupListener. handlePurchaseListener acknowledges and caches live purchases, or falls
 * back to cached payloads checked by the backend. notifyResult is the common exit: it invokes the
 * callback and then ends the connection if it is still open.
 */
package app.backup

import android.content.Context
import androidx.core.content.edit
import app.listeners.PurchaseListener
import app.media.PurchaseCallback
import app.media.PurchaseCollector
import utils.report
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.reflect.TypeToken
import com.zenvovo.phoneapp.data.model.Entitlement
import com.zenvovo.phoneapp.data.model.PurchasePayload
import com.zenvovo.phoneapp.data.repo.AppWebserviceRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JoltPurchaseHelper(
  private val context: Context,
  private val preferences: JoltPreference,
  private val repo: AppWebserviceRepo,
  private val scope: CoroutineScope,
) {

  lateinit var billingClient: BillingClient
  /**
   * Only the latest callback is kept, so a later startConnection replaces it and the earlier
   * caller is not told the result.
   */
  private var onResult: ((Boolean, String) -> Unit)? = null
  var isConnected = false
  /**
   * This is set once endConnection has run. startConnection checks it to build a fresh client
   * rather than reuse an ended one.
   */
  private var isClosed = false

  fun startConnection(onResult: ((Boolean, String) -> Unit)) {
    this.onResult = onResult

    if (!this::billingClient.isInitialized || isClosed) {
      billingClient = BillingClient.newBuilder(context)
        .setListener(billingUpdateListener)
        .enablePendingPurchases(
          PendingPurchasesParams.newBuilder().enableOneTimeProducts().build(),
        )
        .build()
      isClosed = false
    }

    // When already connected, setup is skipped and the subscription query runs directly.
    if (isConnected) {
      queryActiveSubscriptions()
    } else {
      billingClient.startConnection(BillingSetupListener(this))
    }
  }

  /** Runs [block] at once when connected, otherwise after the connection has reported its result. */
  fun whenReady(block: () -> Unit) {
    // The callback ignores the status, so block also runs after a failed or lost connection.
    if (isConnected) block() else startConnection { _, _ -> block() }
  }

  fun queryActiveSubscriptions() {
    val params = QueryPurchasesParams.newBuilder()
      .setProductType(BillingClient.ProductType.SUBS)
      .build()

    val collector = PurchaseCollector(this, mutableListOf<Purchase>())
    billingClient.queryPurchasesAsync(params, collector)
  }

  fun handlePurchaseListener(purchases: List<Purchase>?) {
    // A non-empty list is processed live, while a null or empty list falls through to the cached
    // payloads below.
    if (!purchases.isNullOrEmpty()) {
      val payloads = mutableListOf<PurchasePayload>()

      // Purchased but unacknowledged items are acknowledged asynchronously, with the outcome going
      // to PurchaseCallback.
      purchases.forEach { purchase ->
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
          !purchase.isAcknowledged
        ) {
          billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
              .setPurchaseToken(purchase.purchaseToken).build(),
            PurchaseCallback(this, purchase),
          )
        }

        // Only purchases holding exactly one product are cached
        val product = if (purchase.products.size == 1) {
          purchase.products[0]
        } else {
          // return@forEach skips only this purchase and does not leave the method.
          return@forEach
        }

        val purchaseToken = purchase.purchaseToken
        val purchaseTime = purchase.purchaseTime
        // Pending purchases are not cached or reported.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
          payloads.add(PurchasePayload(product, purchaseToken, purchaseTime))
        }
      }

      if (payloads.isNotEmpty()) {
        report("Caching purchases - $payloads")
        preferences.inner.edit {
          if (payloads.isEmpty()) {
            remove("PREVIOUS_PURCHASE_PAYLOADS")
          } else {
            putString(
              "PREVIOUS_PURCHASE_PAYLOADS",
              preferences.gson.toJson(payloads),
            )
          }
          apply()
        }
        // With two cached payloads, only the first one's token reaches the callback.
        notifyResult(payloads.first().purchaseToken, true)
      } else {
        notifyResult("", true)
      }
    } else {
      // With no live purchases, the method reads back the last cached list. A missing key yields
      // an empty list.
      val entitlement = preferences.inner.getString(
        "PREVIOUS_PURCHASE_PAYLOADS",
        null,
      )?.let {
        preferences.gson.fromJson<List<PurchasePayload>?>(
          it,
          object : TypeToken<List<PurchasePayload>>() {}.type,
        )
      }.orEmpty()

      // If backendCheck throws, the exception is printed and no result is reported.
      if (entitlement.isNotEmpty()) {
        scope.launch {
          try {
            backendCheck(entitlement)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      } else {
        notifyResult("", true)
      }
    }
  }

  /**
   * The property initialiser runs during construction, so the listener exists before any
   * startConnection call can pass it to the builder.
   */
  private val billingUpdateListener = PurchaseListener(this)

  /**
   * The isClosed guard ensures that repeated calls end the connection only once.
   */
  fun notifyResult(purchaseToken: String, status: Boolean) {
    onResult?.invoke(status, purchaseToken)

    // Disconnect billing client
    if (this::billingClient.isInitialized && !isClosed) {
      isConnected = false
      billingClient.endConnection()
      isClosed = true
    }
  }

  private suspend fun backendCheck(payloads: List<PurchasePayload>) {
    val response = repo.verifyPurchase(payloads)
    // A failed request reports false. A successful one reports true, with the entitled token or
    // with an empty token when the user is not entitled.
    if (response.status) {
      val entitlement = response.data as Entitlement?
      if (entitlement != null && entitlement.entitled) {
        val entitled = response.data as Entitlement?
        notifyResult(
          entitled?.purchaseToken.orEmpty(),
          true,
        )
      } else {
        notifyResult("", true) // no active subscription found
      }
    } else {
      notifyResult("", false)
    }
  }
}
