/*
 * Gson-mapped referral record; every field is nullable with a null default, and only the referral
 * code is publicly readable.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class Referral(
    @SerializedName("id") private val id: Int? = null,
    @SerializedName("user_id") private val userId: Int? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("redirect_count") private val redirectCount: Int? = null,
    @SerializedName("created_at") private val createdAt: String? = null
)
