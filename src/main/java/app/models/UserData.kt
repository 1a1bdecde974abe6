/*
 * Gson-mapped session payload holding a token; its user and referral default to empty objects
 * rather than null.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("token") var token: String? = null,
    @SerializedName("user") var user: User? = User(),
    @SerializedName("referral") var referral: Referral? = Referral(),
    @SerializedName("referral_link") var referralLink: String? = null
)
