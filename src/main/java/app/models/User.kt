/*
 * Gson-mapped user record whose fields are nullable and default to null; the Google id and
 * timestamps are private, so callers read only id, email, name, picture and unclaimed downloads.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("google_id") private val googleId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("picture") val picture: String? = null,
    @SerializedName("unclaimed_downloads") val unclaimedDownloads: Int? = null,
    @SerializedName("created_at") private val createdAt: String? = null,
    @SerializedName("updated_at") private val updatedAt: String? = null
)
