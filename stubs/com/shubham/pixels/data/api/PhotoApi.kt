// Stand-in for the photo API interface of the Pixels photo picker (com.shubham.pixels, PhotoApi), which
// no registry here serves: a Retrofit interface over the Unsplash API. Requests go to the base URL of
// the Retrofit instance that creates it.
package com.shubham.pixels.data.api

import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PhotoApi {
    /** Up to [count] random photos matching [query] with the given orientation. */
    @GET("photos/random")
    suspend fun getRandomPhotos(
        @Query("query") query: String,
        @Query("orientation") orientation: String,
        @Query("count") count: Int
    ): Response<List<UnsplashPhoto>>

    /** Reports a use (download) of a photo at its download_location link. */
    @GET
    suspend fun reportUse(@Url url: String): Response<Unit>
}
