/*
 * Lets the user pick an answering layout from a two-column grid of eight entries, with a live
 * preview and chips for SIM info, work info and call status. onCreate checks the chips from stored
 * settings, attaches their listeners, rounds the top image corners, sets up the grid, fills it
 * through populateLayoutOptions, loads the background with Glide and, when
 * TrialManager.shouldShowPaywall() is true, adds and loads a banner ad. populateLayoutOptions
 * reads the stored layout, draws it through showLayoutPreview, then submits the item list.
 * showLayoutPreview inflates a fresh preview and applies the same three settings to it.
 */
package com.zenvovo.phoneapp.ui.activities.layout

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.backup.TrialManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import app.contacts.callbacks.ContactsHelper
import app.ui.binding.LayoutScreenBinding
import app.helpers2.AdSizeHelper
import app.badges.FeatureBadgeStore
import helpers.RemoteConfig
import app.layout.AdFailureListener
import app.layout.LayoutAdapter
import layouts.LayoutBaseActivity
import app.layout.LayoutItem
import app.layout.LayoutBindingFactory
import app.layout.LayoutSelectionHandler
import app.layout.ShowCallStatusListener
import app.layout.SimInfoToggleListener
import app.layout.WorkInfoToggleListener
import app.util.ServiceInitializer
import previews.getBackgroundUri
import app.drive.tasks.inflateLayoutPreview
import utils.show
import utils.visibleIf

class LayoutActivity : LayoutBaseActivity() {
    companion object {
        const val defaultCode = 0x00
    }

    /**
     * Not assigned in this class; showLayoutPreview reads it whenever the preview contains
     * hm_contact_image.
     */
    lateinit var contactsHelper: ContactsHelper

    /**
     * Not assigned in this class; populateLayoutOptions reads it during onCreate, so it must be
     * set by then.
     */
    lateinit var featureBadgeHelper: FeatureBadgeStore

    /**
     * Created on first access in onCreate, with a LayoutSelectionHandler bound to this activity.
     */
    val layoutAdapter: LayoutAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LayoutAdapter(this, LayoutSelectionHandler(this))
    }
    /**
     * LayoutBindingFactory is used as the lazy initializer, so it is called once to produce the
     * binding.
     */
    val binding: LayoutScreenBinding
            by lazy(LazyThreadSafetyMode.NONE, LayoutBindingFactory(this))

    /**
     * Stays null unless the paywall check in onCreate passes; the null check there prevents adding
     * a second AdView.
     */
    var bannerAdView: com.google.android.gms.ads.AdView? = null

    val config get() = settings

    fun joltPreference() = settings

    fun showFullScreenAd(type: String) = loadAndShowFullScreenAd(type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(
            toolbar = binding.toolbarLayout.toolbar,
            title = getString(R.string.layout)
        )

        // The chips are checked before their listeners are attached, so these initial checks do
        // not trigger the toggle listeners.
        if (config.showSimInfo()) {
            binding.chipGroup.check(binding.simInfoChip.id)
        }
        if (config.showWorkInfo()) {
            binding.chipGroup.check(binding.workInfoChip.id)
        }
        // A missing "SHOW_CS" key counts as on; showLayoutPreview reads it with the same default.
        if (config.preferences.getBoolean("SHOW_CS", true)) {
            binding.chipGroup.check(binding.callStatusChip.id)
        }

        binding.callStatusChip.setOnCheckedChangeListener(ShowCallStatusListener(this@LayoutActivity))
        binding.simInfoChip.setOnCheckedChangeListener(SimInfoToggleListener(this@LayoutActivity))
        binding.workInfoChip.setOnCheckedChangeListener(WorkInfoToggleListener(this@LayoutActivity))

        // Only the top two corners get this radius; the bottom corners keep the model's existing
        // shape.
        val cornerSize = resources.getDimension(R.dimen._16sdp)
        with(binding.backgroundImage) {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                setTopLeftCornerSize(cornerSize)
                setTopRightCornerSize(cornerSize)
            }.build()
        }
        with(binding.frameImage) {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                setTopLeftCornerSize(cornerSize)
                setTopRightCornerSize(cornerSize)
            }.build()
        }

        binding.recyclerView.apply {
            // With no item animator, list changes redraw items without animation.
            itemAnimator = null
            // Two columns: the eight entries form four rows.
            layoutManager = GridLayoutManager(this@LayoutActivity, 2)
            adapter = layoutAdapter
        }

        populateLayoutOptions()

        Glide.with(this)
            .load(getBackgroundUri())
            .centerCrop()
            .into(binding.backgroundImage)

        if (TrialManager.shouldShowPaywall()) {
            if (bannerAdView == null) {
                bannerAdView = com.google.android.gms.ads.AdView(this).apply {
                    this.adUnitId = RemoteConfig
                        .getInstance()
                        .getString("banner_for_some_places")
                    adListener = AdFailureListener()
                }
                // The view is added once; the same instance is reused because of the null check.
                binding.adViewContainer.addView(bannerAdView)

                val adSize = AdSizeHelper.bannerSize(this)
                // An AdView needs its size and ad unit id set before loadAd, which can otherwise
                // throw; the try below catches that.
                bannerAdView?.setAdSize(adSize)
            }

            try {
                val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
                bannerAdView?.loadAd(adRequest)
            } catch (exception: Exception) {
                // A failure is logged under "BannerLoadingError"; the container is still shown
                // afterwards.
                ServiceInitializer.logError(exception, "BannerLoadingError")
            }

            binding.adViewContainer.show()
        }
    }

    fun populateLayoutOptions() {
        // The stored layout is set on the adapter before the list is submitted, so rows can be
        // bound against it.
        layoutAdapter.selectedLayout = config.layoutAnswering
        showLayoutPreview(layoutAdapter.selectedLayout)

        // Each item carries an id, a display name and an info text; only the first item's info is
        // kept as given.
        val layoutItems = listOf(
            LayoutItem(
                "LAYOUT_COMPACT",
                getString(R.string.layout_compact),
                getString(R.string.reduce_screen_usage)
            ),
            LayoutItem(
                "LAYOUT_IPHONE",
                getString(R.string.iphone_layout),
                ""
            ),
            LayoutItem(
                "LAYOUT_MATERIAL_3",
                getString(R.string.material_3_layout),
                "New"
            ),
            LayoutItem(
                "LAYOUT_DEFAULT",
                getString(R.string.default_layout),
                ""
            ),
            LayoutItem(
                "LAYOUT_HORIZON",
                getString(R.string.horizon_layout),
                ""
            ),
            LayoutItem(
                "LAYOUT_BLUE_BERRY",
                getString(R.string.blueberry_layout),
                ""
            ),
            LayoutItem(
                "LAYOUT_MINIMAL",
                getString(R.string.minimal_layout),
                ""
            ),
            LayoutItem(
                "LAYOUT_HUAWEI",
                getString(R.string.huawei_layout),
                ""
            )
        ).onEachIndexed { idx, item ->
            // The first entry keeps its own subtitle; the others may get a "new" badge.
            if (idx != 0) {
                // Example: LAYOUT_MATERIAL_3 sits at index 2, so its "New" is replaced by
                // badge_new or "" depending on shouldShowBadge.
                item.info = if (featureBadgeHelper.shouldShowBadge(item.id)) {
                    getString(R.string.badge_new)
                } else {
                    ""
                }
            }
        }

        layoutAdapter.submitList(layoutItems)
    }

    fun showLayoutPreview(layoutType: String) {
        // Each call inflates a new preview view for the given type.
        val itemView: View = inflateLayoutPreview(layoutInflater, layoutType)
        // The lookups are nullable, so a preview without card_size or phone_no simply skips that
        // toggle.
        itemView
            .findViewById<LinearLayout?>(R.id.card_size)
            ?.visibleIf(config.showSimInfo())
        itemView
            .findViewById<TextView?>(R.id.phone_no)
            ?.visibleIf(config.showWorkInfo())

        if (config.preferences.getBoolean("SHOW_CS", true)) {
            val callStatusView: ViewStub? =
                itemView.findViewById(R.id.call_status_overlay)
            // The stub is inflated only when call status is on; each call uses a freshly inflated
            // preview, so each stub is inflated at most once.
            callStatusView?.inflate()
        }

        with(binding.previewContainer) {
            // Clearing first keeps a single preview in the container; calling again replaces it.
            removeAllViews()
            addView(itemView)

            itemView.findViewById<ImageView?>(R.id.hm_contact_image)?.run {
                // The background is cleared before contactsHelper loads the image, using the
                // placeholder from RemoteConfig.contactPlaceholder.
                background = null
                contactsHelper.loadContactImage(
                    "",
                    this,
                    RemoteConfig.contactPlaceholder(this@LayoutActivity)
                )
            }
        }
    }
}
