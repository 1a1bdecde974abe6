/*
 * Gson model holding the account's licensing verdict from JSON field appLicensingVerdict.
 */
package app.integrity.model

import com.google.gson.annotations.SerializedName

data class AccountDetails(
    @SerializedName("appLicensingVerdict")
    private var appLicensingVerdict: String? = null
)
