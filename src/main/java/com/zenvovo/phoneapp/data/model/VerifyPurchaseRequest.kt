package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the purchase verification call: the app's package and its purchases.
 */
data class VerifyPurchaseRequest(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("purchases") val purchases: List<PurchasePayload>
)
