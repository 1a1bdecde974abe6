package com.zenvovo.phoneapp.modules.dialer.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import app.backup.TrialManager
import app.callbacks3.AdLoadFailureLogger
import common.NotesBaseActivity
import app.callbacks3.MultiActionFunction
import app.ui.binding.NotesActivityBinding
import utils.hide
import utils.show
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.util.ServiceInitializer
import app.dialer.viewmodel.DialerViewModel

class NotesActivity : NotesBaseActivity() {

    // --- Lifecycle & State ---
    // Keep track of the active fragment to handle back navigation logic properly
    var currentFragment: Fragment? = null

    private val viewModel: DialerViewModel by viewModels()

    // Banner ad view, created lazily when needed
    private var adView: AdView? = null

    // View binding, created lazily
    val binding by lazy(LazyThreadSafetyMode.NONE) { NotesActivityBinding.inflate(layoutInflater) }

    @JvmName("notesBinding")
    fun getBinding(): NotesActivityBinding = binding

    // Display the requested fragment by replacing the container view's content
    fun showFragment(fragment: Fragment) {
        // Recorded before the commit so back handling sees the new fragment at once, even though
        // the transaction runs asynchronously.
        this.currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.notesFragmentContainer, fragment)
            .commit()
    }

    override fun onBackPressed() {
        // A back press while loading only cancels loading and leaves the screen in place.
        if (viewModel.loading.value == true) {
            viewModel.loading.value = false
            return
        }

        // Check if search fragment is active
        if (currentFragment is NotesSearchFragment) {
            // Leaving search swaps a fresh notes fragment into the container instead of popping a
            // back stack, since replace is committed without addToBackStack.
            showFragment(NotesFragment())
            binding.searchBarCard.hide()
            return
        }
        super.onBackPressed()
    }

    // --- Lifecycle Methods ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the main content view once the binding is initialized
        setContentView(binding.root)
        // Start with the default notes fragment
        showFragment(NotesFragment())

        // Loading changes are observed only while the activity is at least started.
        viewModel.loading.observe(this, MultiActionFunction(this, 1))

        with(binding) {
            searchBarCard.show()
            searchButton.setOnClickListener { _ ->
                val fragment = NotesSearchFragment()
                showFragment(fragment)
            }
        }

        // Banner ad
        if (TrialManager.shouldShowPaywall()) {
            // Guards against attaching a second AdView to the container.
            if (adView == null) {
                adView = AdView(this).apply {
                    // Use the unit ID from remote config
                    adUnitId = RemoteConfig.get().getString("banner_for_some_places")
                    adListener = AdLoadFailureLogger()
                }
                binding.adViewContainer.addView(adView) // Add the AdView to the container
                // The size is set after the view is added to the container.
                adView?.setAdSize(AdSizeHelper.getAdSize(this))
            }

            // Load the ad
            try {
                // A failure while building or loading the request is logged and the screen stays
                // usable without the banner.
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }

            // The container is shown once the load is requested.
            binding.adViewContainer.show()
        }

        // Mirrors onBackPressed so back presses routed through the dispatcher follow the same
        // rules: cancel loading, then leave search, then exit.
        val onBackCallback = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (viewModel.loading.value == true){
                    viewModel.loading.value = false
                    return
                }

                // Check if search fragment is active
                if (currentFragment is NotesSearchFragment) {
                    showFragment(NotesFragment())
                    binding.searchBarCard.hide()
                    return
                }
                // Disabled before re-dispatching, otherwise the dispatcher would call this
                // callback again and loop; after this the activity's default back action runs.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackCallback)
    }
}
