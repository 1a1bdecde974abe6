package com.zenvovo.phoneapp.data.model

/**
 * The Google account data kept between sign-in and registration.
 */
data class TempGoogleData(
    val idToken: String,
    val name: String,
    val email: String,
    val picture: String
)
