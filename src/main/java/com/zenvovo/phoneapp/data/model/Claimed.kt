/*
 * Holds a claimed reward record that Gson maps from snake_case JSON keys, nesting a Rewards object
 * beside its download count, claim time, expiry time and token.
 */
package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

data class Claimed(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("user_id") var userId: Int? = null,
    @SerializedName("reward") var reward: Rewards? = Rewards(),
    @SerializedName("downloads_count") var downloadsCount: Int? = null,
    @SerializedName("datetime") var datetime: Long? = null,
    @SerializedName("expiry_datetime") var expiryDatetime: Long? = null,
    @SerializedName("token") var token: String? = null
)
