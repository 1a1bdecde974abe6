/*
 * Holds one change log entry that Gson fills from the JSON keys named in the annotations, with
 * every field nullable.
 */
package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

data class ChangeLog(
    @SerializedName("version_code") var versionCode: Int? = null,
    @SerializedName("version_name") var versionName: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("changes") var changes: String? = null
)
