/*
 * Builds the settings screen for how recent calls are grouped and for three on/off options of the
 * recent calls list, all kept in stored preferences. onCreate inflates the layout, adds a banner
 * ad when the paywall check is true, and then sets the radio group and the three switches to their
 * stored state. Each change listener is attached only after its view's initial state is set, so
 * loading the stored values does not fire them. notifyRecentsUpdated is public and has no caller
 * in this class.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import app.customization.BaseSettingsActivity2
import app.customization.GroupCallsByAdListener
import app.customization.GroupCallsByBlockedListener
import app.customization.GroupCallsByCounterListener
import app.customization.GroupCallsByRadioListener
import app.customization.GroupCallsByShowLogsListener
import app.ui.binding.GroupCallsBinding
import utils.getLocalBroadcastManager
import utils.show
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import insets.ContentInsetsListener
import utils.logError
import app.backup.TrialManager

class GroupCallsBy : BaseSettingsActivity2() {

    /**
     * Stays null unless the paywall check passes, and the null check in onCreate keeps this
     * instance to a single banner.
     */
    private var adView: AdView? = null

    private lateinit var binding: GroupCallsBinding

    fun notifyRecentsUpdated() {
        // The broadcast goes through the local broadcast manager with the action
        // "RECENTS_UPDATED", and then the full-screen ad for this settings key is requested.
        getLocalBroadcastManager(this@GroupCallsBy).sendBroadcast(Intent("RECENTS_UPDATED"))
        this@GroupCallsBy.loadAndShowFullScreenAd("FS_AD_RECENT_LIST_SETTINGS")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCallsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner is created, loaded and shown only when TrialManager.shouldShowPaywall() is
        // true; otherwise the container is left as it is.
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this@GroupCallsBy).apply {
                    adUnitId = RemoteConfig.instance().getString(
                        "banner_for_some_places"
                    )
                }
                adView?.adListener = GroupCallsByAdListener()
                binding.adViewContainer.addView(adView)

                // Make the ad adaptive
                val adSize = AdSizeHelper.getAdSize(this@GroupCallsBy)
                adView?.setAdSize(adSize)
            }
            // A failing load request is logged under "BannerLoadingError" and does not stop the
            // rest of onCreate.
            try {
                val adRequest: AdRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (exception: Exception) {
                logError(exception, "BannerLoadingError")
            }
            // The container is shown after the load request, so the banner appears once it loads.
            binding.adViewContainer.show()
        }

        // Apply system window insets to the main view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ContentInsetsListener());

        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.group_calls_by))
        // "GRP_BY_DATE" is used both when the key is absent and when the stored value comes back
        // null.
        val selection: String = settings.prefs.getString(
            "RECENT_CALLS_GRP_BY", "GRP_BY_DATE"
        ) ?: "GRP_BY_DATE"

        // Any other stored string matches no branch, so no radio button starts checked.
        when (selection) {
            "GRP_BY_CONTACTS" ->
                binding.radioGroup.check(R.id.by_contacts)
            "GRP_BY_DATE" ->
                binding.radioGroup.check(R.id.by_date)
            "GRP_BY_NONE" ->
                binding.radioGroup.check(R.id.by_none)
        }

        // Attached after check() so that setting the stored selection above does not reach the
        // listener.
        binding.radioGroup.setOnCheckedChangeListener(
            GroupCallsByRadioListener(this@GroupCallsBy)
        )
        // Defaults to true when the key has never been written.
        val isCounterBadgeEnabled: Boolean = settings.prefs.getBoolean(
            "CALLS_COUNTER", true
        )
        binding.counterSwitch.isChecked = isCounterBadgeEnabled
        binding.counterSwitch.setOnCheckedChangeListener(
            GroupCallsByCounterListener(this@GroupCallsBy)
        )
        // Unlike the other options, this state comes from SettingsHelper and not from
        // settings.prefs.
        val isShowingLogs: Boolean = SettingsHelper.isEnabled(this@GroupCallsBy)
        binding.showLogsSwitch.isChecked = isShowingLogs
        binding.showLogsSwitch.setOnCheckedChangeListener(
            GroupCallsByShowLogsListener(this@GroupCallsBy)
        )
        // Defaults to true when the key has never been written.
        val isBlockedInRecent: Boolean = settings.prefs.getBoolean(
            "BLOCKED_CALLS_IN_RECENT", true
        )
        binding.blockedSwitch.isChecked = isBlockedInRecent
        binding.blockedSwitch.setOnCheckedChangeListener(
            GroupCallsByBlockedListener(this@GroupCallsBy)
        )
    }
}
