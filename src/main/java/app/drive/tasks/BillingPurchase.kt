/*
 * Wraps a Play Billing ProductDetails and exposes its fields as computed getters. Each
 * subscription offer's pricing phases are mapped into small Price, BasePlan and Offer holders that
 * carry only the formatted price string.
 */
package app.drive.tasks

import com.android.billingclient.api.ProductDetails

/**
 * One Pro pack of JoltProPackages' lists: a Play Billing product with the prices its row shows.
 * [content] identifies the row (the product id); subscriptions price from the first phase of
 * their first offer, one-time products from their in-app offer.
 */
data class BillingPurchase(val details: ProductDetails) {
    class Price(val price: String)
    class BasePlan(val phases: List<Price>)
    class Offer(val basePlan: BasePlan)

    val productId: String get() = details.productId
    val content: String get() = details.productId
    val name: String get() = details.name
    val title: String get() = details.title
    val type: String get() = details.productType

    /**
     * Null when the product has no subscription offers, and every read builds new holder objects.
     */
    val offers: List<Offer>?
        get() = details.subscriptionOfferDetails?.map { offer ->
            Offer(BasePlan(offer.pricingPhases.pricingPhaseList.map { Price(it.formattedPrice) }))
        }

    /**
     * Null when the product has no one-time offer.
     */
    fun inAppOffer(): Price? = details.oneTimePurchaseOfferDetails?.let { Price(it.formattedPrice) }
}
