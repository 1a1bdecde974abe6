/*
 * Gson maps the JSON key call_status_token here; it is null when absent.
 */
package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

data class CallStatusToken(
    @SerializedName("call_status_token")
   var callStatusToken: String? = null
)
