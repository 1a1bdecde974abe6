/*
 * Wraps the backend calls for the change log, the Play Integrity token check and purchase
 * verification. Each method turns a thrown exception into a default value, so callers never see
 * the exception itself. Integrity and purchase failures come back as an ApiResponse with status
 * false and a fixed message, and the change log comes back as an empty list.
 */
package com.zenvovo.phoneapp.data.repo

import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.model.ChangeLog
import com.zenvovo.phoneapp.data.model.Entitlement
import com.zenvovo.phoneapp.data.model.PurchasePayload
import com.zenvovo.phoneapp.data.model.VerifyPurchaseRequest
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import app.integrity.model.IntegrityData
import constants.ApiConstants

class AppWebserviceRepo(private val apiService: JoltServerApiService) {
    /**
     * The change log is fetched from ApiConstants.CHANGE_LOG_URL, not from a route under the base
     * URL. Because any exception yields an empty list, a failed fetch looks the same as a log with
     * no entries.
     */
    suspend fun getChangeLog(): List<ChangeLog> {
        try { return apiService.getChangeLog(ApiConstants.CHANGE_LOG_URL) }
        catch (e: Exception) { e.printStackTrace() }
        return emptyList()
    }

    suspend fun verifyAppIntegrity(token: String): ApiResponse<IntegrityData> {
        // A LinkedHashMap keeps insertion order for the form fields, and here the token is the
        // only field.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["token"] = token
        try { return apiService.verifyAppIntegrity(params); }
        catch (e: Exception) {
            e.printStackTrace()
            Result.failure<ApiResponse<IntegrityData>>(e).exceptionOrNull()?.printStackTrace()
            return ApiResponse<IntegrityData>().apply {
                status = false
                message = "Something went wrong!"
            }
        }
    }
    suspend fun verifyPurchase(purchasePayloads: List<PurchasePayload>): ApiResponse<Entitlement> {
        // The package name is a fixed string, so every verification request names that application
        // whatever id the running app has.
        val request = VerifyPurchaseRequest("com.zenvovo.phoneapp", purchasePayloads)
        try {
            return apiService.verifyPurchase(request)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<ApiResponse<Entitlement>>(e).exceptionOrNull()?.printStackTrace()
            return ApiResponse<Entitlement>().apply {
                status = false
                message = "Something went wrong!"
            }
        }
    }
}
