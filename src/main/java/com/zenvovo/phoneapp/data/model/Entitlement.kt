package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * The backend's verdict on the purchases: whether the user is entitled, and by which token.
 */
data class Entitlement(
    @SerializedName("entitled") var entitled: Boolean = false,
    @SerializedName("purchase_token") var purchaseToken: String? = null
)
