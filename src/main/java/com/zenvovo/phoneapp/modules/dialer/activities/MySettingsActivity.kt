/*
 * Hosts the settings screens in one fragment container, starting with JoltSettingsFragment. Each
 * sub-screen a preference asks for is pushed onto the back stack with custom animations. Back
 * presses and the toolbar home button pop those entries, and updateToolbarTitle names the toolbar
 * after the fragment now visible. A banner ad is added to its container only when
 * TrialManager.shouldShowPaywall() is true.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceFragmentCompat.OnPreferenceStartFragmentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AutoRedialSetting
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.MiscellaneousSettingsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.OthersFragment
import app.callbacks3.AdLoadFailureListener
import app.callbacks3.SettingsBackStackListener
import callbacks.SettingsBaseActivity
import utils.show
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import databinding.MySettingsBinding
import utils.logError
import app.backup.TrialManager

class MySettingsActivity : SettingsBaseActivity(), OnPreferenceStartFragmentCallback {

    lateinit var binding: MySettingsBinding
    /**
     * Created only when the paywall check passes, and null otherwise.
     */
    var adView: AdView? = null

    /**
     * Pops one sub-screen when any is stacked, otherwise falls back to default handling; the title
     * is refreshed either way.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
        updateToolbarTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = MySettingsBinding.inflate(layoutInflater)
        binding = holder
        val view = holder.root
        setContentView(view)

        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this)
                // The ad unit ID comes from remote config, and load failures are reported to
                // AdLoadFailureListener.
                adView?.adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                adView?.adListener = AdLoadFailureListener()
                binding.adViewContainer.addView(adView)
                adView?.setAdSize(AdSizeHelper.getAdSize(this))
            }

            try {
                // If building or starting the request fails, the error is logged as
                // BannerLoadingError and the screen carries on.
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                logError(e, "BannerLoadingError")
            }

            binding.adViewContainer.show()
        }

        // Runs only on a fresh start. After recreation the FragmentManager restores the visible
        // screen and back stack itself, and replacing here would send the user back to the root.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(binding.fragmentContainer.id, JoltSettingsFragment())
            }
        }

        setupToolbar(
            toolbar = binding.toolbarLayout.toolbar,
            title = getString(2132084461)
        )
        // Also called here because a restored back stack may already hold a sub-screen.
        updateToolbarTitle()

        supportFragmentManager.addOnBackStackChangedListener(
            SettingsBackStackListener(this)
        )
        // With sub-screens stacked, back pops one. At the root the callback disables itself and
        // re-dispatches, so the next handler, by default the activity finishing, takes the press.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                    updateToolbarTitle()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home consumes the event only when it can pop a sub-screen; at the root it falls
            // through to the superclass.
            android.R.id.home -> if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Instantiates the preference's fragment class through the fragment factory and gives it the
     * preference's extras as arguments and the caller as target fragment. It then swaps the
     * fragment into the container on the back stack, so back returns to the caller. Returning true
     * marks the navigation as handled.
     */
    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        val args = pref.extras
        val factory = supportFragmentManager.fragmentFactory
        val fragment = factory.instantiate(classLoader, pref.fragment ?: "")
        fragment.arguments = args
        fragment.setTargetFragment(caller, 0)
        // With allowStateLoss = false, the commit throws if the activity state has already been
        // saved.
        supportFragmentManager.commit(allowStateLoss = false) {
            setCustomAnimations(
                com.zenvovo.phoneapp.R.anim.settings_enter,
                com.zenvovo.phoneapp.R.anim.settings_exit,
                com.zenvovo.phoneapp.R.anim.settings_pop_enter,
                com.zenvovo.phoneapp.R.anim.settings_pop_exit
            )
            replace(binding.fragmentContainer.id, fragment)
            addToBackStack(null)
        }
        return true
    }

    /**
     * With an empty back stack the toolbar gets the same title as in onCreate. Otherwise the
     * visible fragment's class picks the title, and any class not listed also gets that root
     * title.
     */
    fun updateToolbarTitle() {
        val fm = supportFragmentManager
        val visibleFragment = fm.findFragmentById(binding.fragmentContainer.id)
        if (fm.backStackEntryCount == 0) {
            binding.toolbarLayout.toolbar.title = getString(2132084461)
        } else {
            val toolbar = binding.toolbarLayout.toolbar
            val titleResId = when (visibleFragment) {
                is AppearanceFragment -> 2132082798
                is ConfigurationFragment -> 2132083883
                is AutoRedialSetting -> 2132082821
                is CallSIMFragment -> 2132082951
                is OthersFragment -> 2132084227
                is MiscellaneousSettingsFragment -> 2132083999
                else -> 2132084461
            }
            toolbar.title = getString(titleResId)
        }
    }
}
