package com.zenvovo.phoneapp.data.model

/**
 * The referral code the app was installed with, and the install and referrer click times.
 */
data class ReferralInfo(
    val code: String,
    val installTime: Long,
    val clickTime: Long
)
