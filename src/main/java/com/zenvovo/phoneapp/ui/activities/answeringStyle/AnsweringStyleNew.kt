/*
 * An activity that lists answering styles in a two-column grid, previews the chosen style in a
 * fragment container and, when the paywall applies, shows a banner ad. onCreate builds the item
 * list from the ans_key string array, relabels some items, and then either creates the adapter or
 * diffs the new list into the existing one. onResume builds the preview fragment from the saved
 * ans_style preference. The adapter and WelneDexSaver share one list instance, so click handling
 * sees the same items the grid shows.
 */
package com.zenvovo.phoneapp.ui.activities.answeringStyle

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle
import app.ui.base.BaseActivity
import databinding.ActivityAnsweringStyleNewBinding as ListPanelBinding
import app.ui.adapters.AnsweringStyleAdapter
import app.ui.adapters.AnsweringStyleDiffCallback
import app.welnedex.WelneDexFragmentFactory
import app.welnedex.WelneDexSaver
import app.welnedex.AdFailureListener
import app.welnedex.RemindMeToggleListener
import callscreen.CallScreenListener
import app.drive.tasks.pickRandomIconRes
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.backup.TrialManager
import core.AppContextHolder
import app.util.ServiceInitializer
import utils.sharedPrefs
import utils.showView

class AnsweringStyleNew : BaseActivity(), CallScreenListener {

    // Binding
    lateinit var binding: ListPanelBinding

    // Adapter
    var adapter: AnsweringStyleAdapter? = null

    // Ads
    var adView: AdView? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun dhunUtil() {}


    // --------------------------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout using binding
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar setup
        setupToolbar(
            toolbar = binding.includedRow.toolbar,
            title = getString(R.string.answer_style)
        )

        // Setup corner radius for image views
        val radius = resources.getDimension(R.dimen.image_corner_radius)
        // Only the two top corners get the radius. The builder starts from the view's current
        // shape, so the bottom corners keep whatever the layout gave them.
        val avatarShape = binding.avatarImage.shapeAppearanceModel.toBuilder()
        avatarShape.setTopLeftCornerSize(radius)
        avatarShape.setTopRightCornerSize(radius)
        binding.avatarImage.shapeAppearanceModel = avatarShape.build()
        val badgeShape = binding.badgeImage.shapeAppearanceModel.toBuilder()
        badgeShape.setTopLeftCornerSize(radius)
        badgeShape.setTopRightCornerSize(radius)
        binding.badgeImage.shapeAppearanceModel = badgeShape.build()

        // Load icon
        Glide.with(this)
            .load(pickRandomIconRes())
            .centerCrop()
            .into(binding.avatarImage)

        // Remind switch
        val remind = settings.isRemindEnabled()
        binding.toggleSwitch.apply {
            isChecked = remind
            setOnCheckedChangeListener(RemindMeToggleListener(this@AnsweringStyleNew))
        }

        val answerStyles = resources.getStringArray(R.array.ans_key)

        // Convert to list of data objects
        val items = answerStyles.map { AnsweringStyle.WelneDexItem(it) }

        // The adapter and WelneDexSaver receive this same list instance, so both see the
        // relabelled items.
        val mutable = ArrayList(items)

        // The go_back_old key must be in ans_key; otherwise indexOfFirst returns -1 and the index
        // lookup throws. Because this key is also in newItems, its first showing overwrites this
        // label with the add label.
        mutable[mutable.indexOfFirst { it.key == resources.getString(R.string.go_back_old) }].apply {
            label = getString(R.string.go_back_old_label)
        }

        // Mark these items as NEW until they have been shown once
        val newItems = listOf(
            resources.getString(R.string.ans_key_new1),
            resources.getString(R.string.ans_key_new2),
            resources.getString(R.string.ans_key_new3),
            resources.getString(R.string.beta_curve),
            resources.getString(R.string.go_back_old)
        )

        // Each key's flag is read before it is written, so an unseen key gets the add label only
        // on the first onCreate. Every later visit keeps the labels set before this loop. A key in
        // newItems that is missing from ans_key throws, as with go_back_old.
        newItems.forEach { newKey ->

            val alreadySeenThisItem = settings.inner
                .getBoolean("new_shown_$newKey", false)

            if (!alreadySeenThisItem) {
                // Mark as NEW this time only
                mutable[mutable.indexOfFirst { it.key == newKey }].apply {
                    label = getString(R.string.add)
                }
            }

            // Save flag so it never shows again
            settings.inner.edit {
                // The flag is written on every pass whether or not it was already set, which makes
                // the NEW marking one-shot per key.
                putBoolean("new_shown_$newKey", true)
                apply()
            }
        }

        if (adapter == null) {
            // Clearing the item animator stops change animations from running when items are
            // rebound.
            binding.listView.itemAnimator = null
            binding.listView.layoutManager = GridLayoutManager(this, 2)
            adapter = AnsweringStyleAdapter(
                items = mutable,
                context = this,
                onItemClick = WelneDexSaver(this, mutable)
            )
            binding.listView.adapter = adapter
            adapter?.notifyDataSetChanged()
        } else {
            // Use DiffUtil for efficient updates
            val diffCallback = AnsweringStyleDiffCallback(adapter!!, mutable)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            adapter!!.items = mutable
            diffResult.dispatchUpdatesTo(adapter!!)
        }

        // Ads (banner)
        if (TrialManager.shouldShowPaywall()) {
            // The AdView is created and added to the container once and reused after that. Its
            // unit id comes from the remote-config key banner_for_some_places.
            if (adView == null) {
                adView = AdView(this).apply {
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                }
                adView?.adListener = AdFailureListener()
                binding.adViewContainer.addView(adView)
                val adSize = AdSizeHelper.getAdSize(this)
                adView?.setAdSize(adSize)
            }
            // A failure while building or loading the request is logged under BannerLoadingError.
            // The container is still shown afterwards.
            try {
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }
            binding.adViewContainer.showView()
        }
    }

    override fun onResume() {
        super.onResume()
        applyWelneDex()
    }

    /**
     * Each resume replaces the fragment in frameContainer under the tag answer_style rather than
     * adding another one. The style is AS_MATERIAL_3 when the application is null or the
     * preference is absent. Any exception from the transaction, such as a commit rejected by the
     * fragment manager, is printed and swallowed.
     */
    fun applyWelneDex() {
        try {
            supportFragmentManager.beginTransaction().apply {
                val style = AppContextHolder.application?.sharedPrefs()
                    ?.getString("ans_style", "AS_MATERIAL_3") ?: "AS_MATERIAL_3"
                replace(binding.frameContainer.id, WelneDexFragmentFactory.newInstance(style), "answer_style")
                commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens the Pro purchase screen. */
    fun startPurchaseFlow() {
        startActivity(android.content.Intent(this, com.zenvovo.phoneapp.ui.activities.JoltProPackages::class.java))
    }

    /**
     * The call-screen callbacks do nothing on this screen.
     */
    override fun remindMe(view: View) {}

    override fun onScreenShown() {}

    override fun onScreenDismissed() {}

    override fun onScreenHidden() {}

    override fun onScreenClosed() {}
}
