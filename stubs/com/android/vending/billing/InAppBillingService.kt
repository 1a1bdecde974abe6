// Stand-in for the Play Store's in-app billing service (package com.android.vending, the binder
// com.android.vending.billing.IInAppBillingService that Play Billing 8's BillingClient binds to with
// the action com.android.vending.billing.InAppBillingService.BIND), which exists only on a device with
// the Play Store. The served Billing library talks to it unchanged. Products come from a local
// catalogue (addProduct); the user owns nothing, so every purchase query answers unpaid, until a
// test's own call records a purchase (setPurchase). It has no purchase screen: a buy request answers
// BILLING_UNAVAILABLE. Acknowledge and consume act on the recorded purchases.
package com.android.vending.billing

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID

class InAppBillingService : Binder() {

    class Product(val id: String, val type: String, val title: String, val description: String, val priceMicros: Long, val currency: String, val billingPeriod: String)

    class Owned(val product: Product, val token: String, val time: Long) {
        var acknowledged = false
    }

    private val catalogue = LinkedHashMap<String, Product>()
    private val owned = LinkedHashMap<String, Owned>()

    /** Adds [id] to the catalogue: [type] "subs" (renewing every [billingPeriod]) or "inapp". */
    @Synchronized
    fun addProduct(id: String, type: String, title: String, description: String, priceMicros: Long, currency: String = "USD", billingPeriod: String = "P1M") {
        catalogue[id] = Product(id, type, title, description, priceMicros, currency, billingPeriod)
    }

    /** The user has paid for catalogue product [productId]: purchase queries list it from now on. Returns its token. */
    @Synchronized
    fun setPurchase(productId: String, token: String = UUID.randomUUID().toString()): String {
        val product = catalogue[productId] ?: error("$productId is not in the catalogue")
        owned[token] = Owned(product, token, System.currentTimeMillis())
        return token
    }

    @Synchronized
    fun isAcknowledged(token: String): Boolean = owned[token]?.acknowledged == true

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val answer: Any = synchronized(this) {
            when (code) {
                // isBillingSupported(api, package, type) and its extra-params form
                1, 10 -> { data.readInt(); data.readString(); if (data.readString().orEmpty() in TYPES) OK else BILLING_UNAVAILABLE }
                // getPurchases(api, package, type, continuation) and getPurchasesExtraParams(.., extras)
                4, 11 -> { data.readInt(); val pkg = data.readString().orEmpty(); purchases(pkg, data.readString().orEmpty()) }
                // getSkuDetailsExtraParams(api, package, type, {ITEM_ID_LIST}, extras)
                901 -> { data.readInt(); data.readString(); data.readString(); details(bundle(data)?.getStringArrayList("ITEM_ID_LIST").orEmpty()) }
                // acknowledgePurchaseExtraParams(api, package, token, extras)
                902 -> { data.readInt(); data.readString(); result(owned[data.readString()]?.also { it.acknowledged = true }?.let { OK } ?: ITEM_NOT_OWNED) }
                // consumePurchase(api, package, token) and consumePurchaseExtraParams(.., extras)
                5 -> { data.readInt(); data.readString(); consume(data.readString()) }
                12 -> { data.readInt(); data.readString(); result(consume(data.readString())) }
                // getBuyIntent and getBuyIntentExtraParams: no purchase screen here
                3, 8 -> result(BILLING_UNAVAILABLE)
                else -> return false
            }
        }
        reply?.writeNoException()
        when (answer) {
            is Int -> reply?.writeInt(answer)
            is Bundle -> { reply?.writeInt(1); answer.writeToParcel(reply!!, 0) }
        }
        return true
    }

    private fun bundle(data: Parcel): Bundle? = if (data.readInt() == 0) null else Bundle.CREATOR.createFromParcel(data)

    private fun result(code: Int) = Bundle().apply { putInt("RESPONSE_CODE", code); putString("DEBUG_MESSAGE", "") }

    private fun consume(token: String?): Int {
        val purchase = owned[token] ?: return ITEM_NOT_OWNED
        if (purchase.product.type != "inapp") return DEVELOPER_ERROR
        owned.remove(token)
        return OK
    }

    private fun purchases(packageName: String, type: String): Bundle {
        val mine = owned.values.filter { it.product.type == type }
        return result(OK).apply {
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", mine.mapTo(ArrayList()) { it.product.id })
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", mine.mapTo(ArrayList()) {
                JSONObject().put("orderId", "GPA.STANDIN-" + it.token.take(8)).put("packageName", packageName)
                    .put("productId", it.product.id).put("purchaseTime", it.time).put("purchaseState", 0)
                    .put("purchaseToken", it.token).put("quantity", 1).put("autoRenewing", type == "subs")
                    .put("acknowledged", it.acknowledged).toString()
            })
            // Every signature is an empty string here, whereas the Play Store returns a signature
            // over each purchase's JSON.
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", mine.mapTo(ArrayList()) { "" })
        }
    }

    private fun details(ids: List<String>): Bundle {
        val found = ids.mapNotNull { catalogue[it] }
        return result(OK).apply {
            putStringArrayList("DETAILS_LIST", found.mapTo(ArrayList()) { product ->
                val price = JSONObject().put("priceAmountMicros", product.priceMicros)
                    .put("priceCurrencyCode", product.currency).put("formattedPrice", formatted(product))
                val json = JSONObject().put("productId", product.id).put("type", product.type)
                    .put("title", product.title).put("name", product.title).put("description", product.description)
                    .put("skuDetailsToken", "token-" + product.id)
                if (product.type == "subs") {
                    price.put("billingPeriod", product.billingPeriod).put("recurrenceMode", 1).put("billingCycleCount", 0)
                    json.put("subscriptionOfferDetails", JSONArray().put(JSONObject().put("basePlanId", product.id)
                        .put("offerIdToken", "offer-" + product.id).put("pricingPhases", JSONArray().put(price)).put("offerTags", JSONArray())))
                } else {
                    json.put("oneTimePurchaseOfferDetails", price)
                }
                json.toString()
            })
        }
    }

    private fun formatted(product: Product): String = NumberFormat.getCurrencyInstance(Locale.US)
        .apply { currency = Currency.getInstance(product.currency) }.format(product.priceMicros / 1_000_000.0)

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val PACKAGE = "com.android.vending"
        private val TYPES = setOf("inapp", "subs")
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
        private const val DEVELOPER_ERROR = 5
        private const val ITEM_NOT_OWNED = 8
    }
}
