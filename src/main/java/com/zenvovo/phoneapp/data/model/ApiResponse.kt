/*
 * Gson fills fields by their serialized names. An absent status keeps its default false, so
 * isSuccessful is false for empty or partial bodies.
 */
package com.zenvovo.phoneapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * The backend's reply envelope: status tells success, message explains a failure, data carries the
 * payload when there is one.
 */
data class ApiResponse<T>(
    @SerializedName("status") var status: Boolean = false,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: T? = null
) {
    val isSuccessful: Boolean
        get() = status
}
