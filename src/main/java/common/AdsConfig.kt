/*
 * Ads follow the trial manager's paywall decision, read fresh on each call.
 */
package common

import app.backup.TrialManager

/** Ads are shown only to users the paywall still applies to. */
object AdsConfig {
    fun isAdsEnabled(): Boolean = TrialManager.shouldShowPaywall()
}
