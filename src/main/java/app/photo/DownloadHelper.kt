/*
 * Builds a Retrofit PhotoApi once per instance, using the OkHttp client from HttpClientProvider, a
 * default Gson converter and ApiConstants.UNSPLASH_BASE_URL. fetchRandomPhotos returns the raw
 * Response, or null when the call throws.
 */
package app.photo

import constants.ApiConstants
import app.network.HttpClientProvider
import com.google.gson.GsonBuilder
import com.shubham.pixels.data.api.PhotoApi
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DownloadHelper {
    val api: PhotoApi

    init {
        api = Retrofit.Builder()
            .client(HttpClientProvider.okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .create()
                )
            )
            .baseUrl(ApiConstants.UNSPLASH_BASE_URL)
            .build().create(PhotoApi::class.java)
    }

    suspend fun fetchRandomPhotos(query: String): Response<List<UnsplashPhoto>>? {
        return try {
            // Passes "portrait" and 30 along with the query.
            val response = api.getRandomPhotos(query, "portrait", 30)
            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
