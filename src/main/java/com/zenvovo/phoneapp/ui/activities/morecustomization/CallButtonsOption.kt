/*
 * Shows the call-button customization screen: three switches (show-all options, add notes,
 * vibration), a two-column grid of button styles, and a preview of the chosen style. The preview
 * in buttonContainer is rebuilt by updateStyleView on every onResume, so it reflects settings
 * changed elsewhere. onCreate must run first because it assigns binding, which updateStyleView
 * reads. The styleAdapter and adView fields are checked for null, so the grid adapter and the
 * banner are created at most once per activity instance. The banner is only added when
 * TrialManager.shouldShowPaywall() is true.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import app.ui.adapters.CallButtonStyleDiffCallback
import app.ui.adapters.StyleListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import app.backup.TrialManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.CallButtonStyle
import app.customization.BaseSettingsActivity
import app.customization.CallButtonStyleSelectListener
import app.customization.CallButtonsAdListener
import app.customization.CallButtonsFirstToggleListener
import app.customization.CallButtonsSecondToggleListener
import app.customization.CallButtonsVibrationListener
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.CallButtonsBinding
import app.ui.binding.CustomizationBinding
import app.diff.BlockedClickAdapterListener
import app.dialer.adapters.MultiClickListener
import databinding.ChipOptionBinding
import app.ui.binding.ChipSectionBinding
import app.ui.binding.FilterOptionsBinding
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.drive.tasks.pickRandomIconRes
import app.util.ServiceInitializer
import utils.ViewUtils

class CallButtonsOption : BaseSettingsActivity() {
    private lateinit var binding: CallButtonsBinding
    /**
     * When this is null, onCreate builds a new StyleListAdapter. Otherwise onCreate gives the
     * existing adapter the new style list through DiffUtil.
     */
    var styleAdapter: StyleListAdapter? = null
    /**
     * Created at most once, inside the paywall branch of onCreate, and then added to
     * adViewContainer.
     */
    private var adView: AdView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(
            binding.toolbarBinding.toolbar,
            getString(R.string.preference_call_buttons)
        )

        // --- UI SETUP START ---
        val cornerSizeInPixels: Float = resources.getDimension(R.dimen.corner_size_small)

        binding.avatarView.shapeAppearanceModel =
            binding.avatarView.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(cornerSizeInPixels)
                .setTopRightCornerSize(cornerSizeInPixels)
                .build()

        binding.iconViewOne.shapeAppearanceModel =
            binding.iconViewOne.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(cornerSizeInPixels)
                .setTopRightCornerSize(cornerSizeInPixels)
                .build()

        binding.iconViewTwo.shapeAppearanceModel =
            binding.iconViewOne.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(cornerSizeInPixels)
                .setTopRightCornerSize(cornerSizeInPixels)
                .build()

        // The preview avatar shows the drawable picked by pickRandomIconRes, scaled with
        // centerCrop to fill the view.
        Glide.with(this)
            .load(pickRandomIconRes())
            .centerCrop()
            .into(binding.avatarView)
        // --- UI SETUP END ---

        val isShowAllFADEnabled = SettingsHelper.isMoreOptionsShown(this)
        // Taps on the whole row go to BlockedClickAdapterListener, which receives the root view
        // and firstToggle wrapped in a CustomizationBinding.
        ViewUtils.makeClickable(binding.showAllLayout)
        binding.showAllLayout.setOnClickListener(BlockedClickAdapterListener(2, CustomizationBinding(binding.root, binding.firstToggle), this))
        // isChecked is set before the listener is attached, so restoring the saved state does not
        // fire CallButtonsFirstToggleListener.
        binding.firstToggle.apply {
            isChecked = isShowAllFADEnabled
            setOnCheckedChangeListener(
                CallButtonsFirstToggleListener(
                    this@CallButtonsOption
                )
            )
        }

        val isAddNotesEnabled = SettingsHelper.isAddNotesEnabled(this)

        ViewUtils.makeClickable(binding.showAddNotes)
        binding.showAddNotes.setOnClickListener(MultiClickListener(1, binding, this))
        // Same order as the first switch: the saved add-notes state is applied first, then
        // CallButtonsSecondToggleListener is attached.
        binding.secondToggle.apply {
            isChecked = isAddNotesEnabled
            setOnCheckedChangeListener(
                CallButtonsSecondToggleListener(
                    this@CallButtonsOption
                )
            )
        }

        // Read straight from the preferences under "BUTTON_VIBRATION". It defaults to true when
        // nothing has been saved yet.
        val vibrationPreference = settings.prefs
            .getBoolean("BUTTON_VIBRATION", true)
        binding.vibrationSwitch.apply {
            isChecked = vibrationPreference
            setOnCheckedChangeListener(
                CallButtonsVibrationListener(
                    this@CallButtonsOption
                )
            )
        }

        val styleUrls = resources.getStringArray(R.array.call_button_style_urls)
        val styleList = mutableListOf<CallButtonStyle>()

        // Each string in the resource array becomes a style whose name is that string and whose
        // info is empty.
        for (url in styleUrls) {
            styleList.add(CallButtonStyle(name = url, info = ""))
        }
        val defaultStyleName = resources.getString(R.string.dialog_button_option_show_all)
        // Looks for the first style whose name equals the show-all label. That entry's info is
        // then set to the "recommended" text.
        val index = styleList.indexOfFirst { it.name == defaultStyleName }
        styleList[index].info = getString(R.string.recommended)

        val adapter = styleAdapter

        // First build: item animations are turned off, and the styles are laid out in a grid of
        // two columns.
        if (adapter == null) {
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, 2)

            // The select listener gets its own ArrayList copy of the list, which still holds the
            // same CallButtonStyle objects as the adapter's list.
            val newAdapter = StyleListAdapter(
                settings,
                styleList,
                this,
                CallButtonStyleSelectListener(
                    this,
                    ArrayList(styleList)
                )
            )

            styleAdapter = newAdapter
            binding.recyclerView.adapter = styleAdapter

            styleAdapter?.notifyDataSetChanged()
        } else {
            // For an existing adapter, the difference is computed before adapter.styles is
            // replaced. The updates are dispatched after the swap, so rebinding reads the new
            // list.
            val diffCallback = CallButtonStyleDiffCallback(adapter, styleList)

            val diffResult = DiffUtil.calculateDiff(diffCallback)
            adapter.styles = styleList
            diffResult.dispatchUpdatesTo(adapter)
        }

        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this).apply {
                    // The ad unit id is read from remote config under "banner_for_some_places".
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                    adListener = CallButtonsAdListener()
                }
                binding.adViewContainer.addView(adView)

                val size = AdSizeHelper.getAdSize(this)
                adView?.setAdSize(size)
            }

            // A failed load request is logged as "BannerLoadingError" instead of stopping
            // onCreate. The container is shown either way.
            try {
                val req = AdRequest.Builder().build()
                adView?.loadAd(req)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }
            ViewUtils.show(binding.adViewContainer)
        }
    }

    /**
     * Updates the call button style preview UI based on the currently selected style.
     * Modifies the visibility of option panels and inflates the appropriate button view.
     */
    fun updateStyleView() {
        try {
            // The stored style is a plain string, compared against the localized option labels
            // below.
            val selectedStyle = this.settings.getCallButtonStyle()
            val allView = binding.showAllLayout
            ViewUtils.visibleIf(allView, selectedStyle == getString(R.string.dialog_button_option_show_all))
            val divide = binding.divider
            // The divider is visible only when the show-all row is visible.
            ViewUtils.visibleIf(divide, allView.visibility == View.VISIBLE)
            val buttonView: ViewBinding
            // The show-all label and any unknown value both use ChipOptionBinding and toggle the
            // more-options views. showMoreOptionLayout and moreOptions get opposite visibility, so
            // exactly one of them shows. Every branch sets addNotes from the add-notes setting.
            when (selectedStyle) {
                getString(R.string.dialog_button_option_show_all) -> {
                    buttonView = ChipOptionBinding.inflate(layoutInflater)
                    val showNoAds = SettingsHelper.isMoreOptionsShown(this)
                    ViewUtils.visibleIf(buttonView.showMoreOptionLayout, !showNoAds)
                    ViewUtils.visibleIf(buttonView.moreOptions, showNoAds)
                    ViewUtils.visibleIf(buttonView.addNotes, SettingsHelper.isAddNotesEnabled(this))
                }

                getString(R.string.dialog_button_option_chips) -> {
                    buttonView = ChipSectionBinding.inflate(layoutInflater)
                    ViewUtils.visibleIf(buttonView.addNotes, SettingsHelper.isAddNotesEnabled(this))
                }

                getString(R.string.dialog_button_option_notes) -> {
                    buttonView = ChipOptionBinding.inflate(layoutInflater)
                    ViewUtils.visibleIf(buttonView.addNotes, SettingsHelper.isAddNotesEnabled(this))
                }

                getString(R.string.app_name) -> {
                    buttonView = ButtonPanelBinding.inflate(layoutInflater)
                    ViewUtils.visibleIf(buttonView.addNotes, SettingsHelper.isAddNotesEnabled(this))
                }

                else -> {
                    buttonView = ChipOptionBinding.inflate(layoutInflater)
                    val showNoAds = SettingsHelper.isMoreOptionsShown(this)
                    ViewUtils.visibleIf(buttonView.showMoreOptionLayout, !showNoAds)
                    ViewUtils.visibleIf(buttonView.moreOptions, showNoAds)
                    ViewUtils.visibleIf(buttonView.addNotes, SettingsHelper.isAddNotesEnabled(this))
                }
            }
            // Old preview views are removed first, so repeated onResume calls replace the preview
            // instead of stacking copies.
            val root = binding.buttonContainer
            root.removeAllViews()
            root.addView(buttonView.root)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the preview each time the screen returns to the foreground.
        updateStyleView()
    }

    companion object {
        const val DEFAULT_STYLE_INDEX = 0
    }
}
