package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/** A Play purchase as parsed from its original JSON (Purchase.getOriginalJson). */
data class JoltPurchase(
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("packageName") var packageName: String? = null,
    @SerializedName("productId") var productId: String? = null,
    @SerializedName("purchaseTime") var purchaseTime: Long? = null,
    @SerializedName("purchaseState") var purchaseState: Int? = null,
    @SerializedName("purchaseToken") var purchaseToken: String? = null,
    @SerializedName("autoRenewing") var autoRenewing: Boolean? = null,
    @SerializedName("acknowledged") var acknowledged: Boolean? = null
)
