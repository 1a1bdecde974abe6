/*
 * Top-level Gson model of an integrity verdict payload, nesting the request, app and account
 * sections, each defaulting to an empty instance.
 */
package app.integrity.model

import com.google.gson.annotations.SerializedName

data class IntegrityData(@SerializedName("requestDetails") private var requestDetails: RequestDetails? = RequestDetails(),

    @SerializedName("appIntegrity")
    var appIntegrity: AppIntegrity? = AppIntegrity(),

    @SerializedName("accountDetails")
    private var accountDetails: AccountDetails? = AccountDetails()
)
