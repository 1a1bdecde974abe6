package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * A referral reward; every field may be null when the JSON omits it.
 */
data class Rewards(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("downloads_required") var downloadsRequired: Int? = null
) {
    /** The days of Pro the reward gives, as the server sends them. */
    @SerializedName("days") var days: Int? = null
}
