package com.zenvovo.phoneapp.data.model

import com.android.billingclient.api.ProductDetails

/** A user's purchase with the product it bought, or null details when the store no longer lists it. */
data class ProductAndSku(val purchase: JoltPurchase, val skuDetails: ProductDetails?)
