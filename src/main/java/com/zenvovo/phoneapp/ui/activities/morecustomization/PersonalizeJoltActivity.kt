/*
 * Shows a three-column grid of eight personalization entries above a preview area that cycles
 * through three fragments, with a banner ad at the bottom when the paywall check passes. The
 * rotation is a loop across three methods: onStart calls restartRotation, which shows a page right
 * away, and showNextPage then calls restartRotation(false) to schedule the next page two seconds
 * later. Each cycle uses a new single-task Timer whose task posts showNextPage back to the UI
 * thread. pageIndex and refreshTimer carry the rotation's state between calls, and onStop cancels
 * the pending timer.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import app.ui.adapters.PersonalizationMenuAdapter
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.PersonalizationMenu
import app.contacts.callbacks.ResultCallback
import app.customization.PersonalizeAdListener
import databinding.PersonalizeJoltBinding
import utils.show
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import utils.logError
import app.backup.TrialManager
import mc.AppIconFragment
import mc.BackgroundFragment
import mc.BottomNavFragment
import java.util.Timer
import java.util.TimerTask

class PersonalizeJoltActivity : BaseActivity() {

    /**
     * Holds only the timer for the next page; each cycle cancels it and replaces it with a new
     * one.
     */
    var refreshTimer: Timer? = null
    /**
     * Index of the page that will be shown next, not the one on screen. It is kept across onStop
     * and onStart, so the rotation picks up where it left off.
     */
    var pageIndex = 0
    private val pageCount = 3
    private var adView: AdView? = null
    /**
     * Each tapped menu item is passed to a new ResultCallback(this, 3).
     */
    private val menuAdapter by lazy(LazyThreadSafetyMode.NONE) { PersonalizationMenuAdapter { ResultCallback(this, 3)(it) } }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PersonalizeJoltBinding.inflate(layoutInflater) }

    fun showNextPage() {
        // Prevent UI updates if the activity is finishing or destroyed
        if (RemoteConfig.isActivityFinishing(this)) {
            return
        }

        try {
            // Wraps the index around. After AppIconFragment is shown, pageIndex becomes 3, so the
            // next call resets it to 0 and shows BottomNavFragment again.
            if (pageIndex >= pageCount) {
                pageIndex = 0
            }

            supportFragmentManager.commit {
                // Fade in and fade out apply to the entering and leaving fragment; the two zeros
                // give no pop animation.
                setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    0,
                    0
                )
                replace(
                    R.id.preview,
                    when (pageIndex) {
                        0 -> BottomNavFragment()
                        1 -> BackgroundFragment()
                        2 -> AppIconFragment()
                        else -> BottomNavFragment() // Default fallback
                    }
                )
            }

            // Passing false schedules the next page without showing one now; passing true here
            // would call showNextPage again right away, ahead of the timer.
            pageIndex++
            restartRotation(false)
        } catch (e: Exception) {
            // If the commit throws, restartRotation is skipped, so no next page is scheduled until
            // the next onStart.
            e.printStackTrace()
        }
    }

    fun restartRotation(runFirstPage: Boolean = true) {
        // Don't schedule new rotations if the activity is going away
        if (RemoteConfig.isActivityFinishing(this)) return
        if (runFirstPage) this@PersonalizeJoltActivity.showNextPage()
        // Cancelling the old timer first leaves at most one pending page change.
        refreshTimer?.cancel()
        refreshTimer = null
        refreshTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so the fragment
                    // transaction is posted to the UI thread.
                    runOnUiThread { showNextPage() }
                }
            }, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.personalize_jolt))
        // With three columns, the eight entries below fill rows of 3, 3 and 2.
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = menuAdapter
        // The order of this list is the order of the grid, and the string ids are the keys passed
        // to the click callback along with each item.
        menuAdapter.submitList(
            listOf(
                PersonalizationMenu(
                    "PM_ID_FONT",
                    getString(R.string.fonts_title),
                    R.drawable.ic_font_inter
                ),
                PersonalizationMenu(
                    "PM_ID_APP_ICON",
                    getString(R.string.app_icon),
                    R.drawable.ic_app_icon
                ),
                PersonalizationMenu(
                    "PM_ID_COLORS",
                    getString(R.string.colors_title),
                    R.drawable.ic_palette_rounded
                ),
                PersonalizationMenu(
                    "PM_ID_TABS",
                    getString(R.string.tabs_title),
                    R.drawable.ic_dialpad_filled
                ),
                PersonalizationMenu(
                    "PM_ID_AVATAR",
                    getString(R.string.avatar_title),
                    R.drawable.ic_avatar_domino_2
                ),
                PersonalizationMenu(
                    "PM_ID_THEME",
                    getString(R.string.theme_title),
                    R.drawable.ic_theme_effect
                ),
                PersonalizationMenu(
                    "PM_ID_BLUR",
                    getString(R.string.blur_title),
                    R.drawable.ic_blur
                ),
                PersonalizationMenu(
                    "PM_ID_TINT",
                    getString(R.string.tint_title),
                    R.drawable.ic_tint
                )
            )
        )

        // Same banner setup as the other customization screens. It runs only when the paywall
        // check is true, and a failing load is logged, not thrown.
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this@PersonalizeJoltActivity).apply {
                    adUnitId = RemoteConfig.instance().getString(
                        "banner_for_some_places"
                    )
                }
                adView?.adListener = PersonalizeAdListener()
                binding.adViewContainer.addView(adView)

                // Make the ad adaptive
                val adSize = AdSizeHelper.getAdSize(this@PersonalizeJoltActivity)
                adView?.setAdSize(adSize)
            }
            try {
                val adRequest: AdRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (exception: Exception) {
                logError(exception, "BannerLoadingError")
            }
            // The container is shown right after the load request.
            binding.adViewContainer.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses the default runFirstPage = true, so a preview page is shown at once and not after
        // the first two-second delay.
        this@PersonalizeJoltActivity.restartRotation()
    }

    override fun onStop() {
        super.onStop()
        // Stops the scheduled task so that no page change is queued while the activity is stopped.
        refreshTimer?.cancel()
        refreshTimer = null
    }
}
