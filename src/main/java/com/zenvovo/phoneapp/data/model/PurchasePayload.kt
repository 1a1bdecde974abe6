package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * One Play purchase sent to the backend for verification.
 */
data class PurchasePayload(
    @SerializedName("product_id") val product: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("purchase_time") val purchaseTime: Long
)
