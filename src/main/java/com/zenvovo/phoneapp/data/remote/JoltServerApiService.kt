/*
 * Declares the Retrofit interface for the app's backend, where each suspend method maps to one
 * HTTP endpoint and Retrofit generates the implementation the repositories call. Form posts send
 * their map as url-encoded fields, path methods put values into the route, and the user-scoped
 * calls also carry a "token" header. Most results come wrapped in ApiResponse, but getChangeLog
 * returns a bare list from whatever URL the caller passes. Network and HTTP failures surface as
 * exceptions from these suspend calls, and the repositories shown here catch them.
 */
package com.zenvovo.phoneapp.data.remote

import app.integrity.model.IntegrityData
import app.models.UserData
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.model.CallStatusToken
import com.zenvovo.phoneapp.data.model.ChangeLog
import com.zenvovo.phoneapp.data.model.Claimed
import com.zenvovo.phoneapp.data.model.Entitlement
import com.zenvovo.phoneapp.data.model.Rewards
import com.zenvovo.phoneapp.data.model.VerifyPurchaseRequest
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface JoltServerApiService {

    @FormUrlEncoded
    @POST("api/get-call-status")
    suspend fun getCallStatus(@FieldMap params: Map<String, String>):
            ApiResponse<CallStatus?>

    @FormUrlEncoded
    @POST("api/set-call-status")
    suspend fun setCallStatus(@FieldMap params: Map<String, String>):
            ApiResponse<CallStatus?>

    @FormUrlEncoded
    @POST("api/clear-call-status")
    suspend fun clearCallStatus(@FieldMap params: Map<String, String>):
            ApiResponse<Any?>
    @GET
    suspend fun getChangeLog(@Url url: String):
            List<ChangeLog>
    @GET("api/getAds")
    suspend fun getAds(): ApiResponse<List<AffiliateAd>>
    /**
     * Retrofit URL-encodes the referral code into this path segment.
     */
    @GET("api/referral/get-user/{referral_code}")
    suspend fun getUserByReferralCode( @Path("referral_code") referralCode: String ):
            ApiResponse<UserData>

    /**
     * The map type allows null values, but Retrofit throws on a null value in a field map, so
     * every entry must be filled before calling.
     */
    @FormUrlEncoded
    @POST("api/referral/track-download")
    suspend fun trackDownload( @FieldMap params: Map<String, String?> ):
            ApiResponse<Claimed>

    /**
     * The Int values go out as their string form, and the token travels as a header named "token"
     * rather than as a form field.
     */
    @FormUrlEncoded
    @POST("api/referral/claim-rewards")
    suspend fun claimRewards( @FieldMap params: Map<String, Int>, @Header("token") token: String ):
            ApiResponse<Claimed>
    @GET("api/get-user-info/{user_id}")
    suspend fun getUserInfo( @Path("user_id") userId: Int, @Header("token") token: String ):
            ApiResponse<UserData>

    @POST("api/billing/verify")
    suspend fun verifyPurchase(
        @Body body: VerifyPurchaseRequest
    ): ApiResponse<Entitlement>

    /**
     * The payload is typed Any, so only the wrapper's own fields are usable without a cast.
     */
    @FormUrlEncoded
    @POST("api/send-otp")
    suspend fun sendOtp( @FieldMap params: Map<String, String> ):
            ApiResponse<Any>
    @FormUrlEncoded
    @POST("api/verify-otp")
    suspend fun verifyOtp( @FieldMap params: Map<String, String> ):
            ApiResponse<CallStatusToken>

    @FormUrlEncoded
    @POST("api/register-app-user")
    suspend fun registerAppUser( @FieldMap params: Map<String, String> ):
            ApiResponse<UserData>

    @FormUrlEncoded
    @POST("api/google-play-integrity")
    suspend fun verifyAppIntegrity( @FieldMap params: Map<String, String> ):
            ApiResponse<IntegrityData>

    /**
     * The rewards category is put into the path, not sent as a query or form field.
     */
    @GET("api/referral/get-rewards/{type}")
    suspend fun getRewards( @Path("type") type: String ):
            ApiResponse<List<Rewards>>

    @GET("api/referral/get-claimed/{user_id}")
    suspend fun getClaimed( @Path("user_id") userId: Int, @Header("token") token: String ):
            ApiResponse<List<Claimed>>

}
