/*
 * A thin facade over JoltRemoteConfig. Instance methods serve injected callers, and the @JvmStatic
 * companion methods serve static calls from Java. Several methods are aliases: both ad-count
 * getters return the after-call ad frequency, and requiresPro and isPremiumLocked return the same
 * limit-after-trial flag as isBlocked. productList returns the same list as getProductList.
 */
package app.backup

import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The remote-config values the ads, billing and paywall code reads, injected (`appHelper`) or
 * called on the class; each reads [JoltRemoteConfig].
 */
class DailyWorkerHelper {

    /** Stored ad/call count from which a full-screen ad is loaded. */
    fun getMinimumAdCount(): Int = JoltRemoteConfig.getAfterCallAdFrequency()

    fun getAfterCallAdThreshold(): Int = JoltRemoteConfig.getAfterCallAdFrequency()

    fun requiresPro(): Boolean = isBlocked()

    companion object {
        /** True when users are limited once their trial is over. */
        @JvmStatic
        fun isBlocked(): Boolean = JoltRemoteConfig.isLimitUsersAfterTrial()

        @JvmStatic
        fun isPremiumLocked(): Boolean = isBlocked()

        /** The subscription products the paywall queries. */
        @JvmStatic
        fun getProductList(): ArrayList<QueryProductDetailsParams.Product> = JoltRemoteConfig.getActiveSubscriptions()

        @JvmStatic
        fun productList(): ArrayList<QueryProductDetailsParams.Product> = getProductList()
    }
}
