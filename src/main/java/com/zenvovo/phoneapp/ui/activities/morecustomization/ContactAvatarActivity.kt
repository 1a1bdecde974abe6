/*
 * Lets the user pick a contact avatar style from a two-column grid filled with
 * ApiConstants.avatarStyles. Above the grid, a preview cycles through three sample contact
 * layouts. showTipLayout draws the layout for tipIndex, and rotationTimer runs TipRotationTask
 * after 2000 ms. Cycling starts in onStart and is cancelled in onStop. Leaving the screen is
 * intercepted: if the avatar style differs from the one captured in onCreate, a dialog that cannot
 * be cancelled is shown instead of closing. A banner ad is added only when the paywall applies.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseActivity
import app.backup.TrialManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import constants.ApiConstants
import app.contacts.callbacks.ContactsHelper
import app.customization.BaseAvatarActivity
import app.customization.ContactAvatarAdListener
import app.customization.ContactAvatarHelperFactory
import customization.TipRotationTask
import app.customization.ViewBindingFactory
import app.ui.binding.ContactAvatarBinding
import app.ui.adapters.AvatarAdapter
import app.ui.binding.ContactTabsBinding
import app.ui.binding.ListTabBinding
import app.ui.binding.PlayerOverlayBinding
import app.dao.SettingsDialogLambda
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.util.ServiceInitializer
import utils.ViewUtils
import java.util.Timer

class ContactAvatarActivity : BaseAvatarActivity() {
    /**
     * Lazy with no synchronization. The value comes from ContactAvatarHelperFactory and is cast to
     * AvatarAdapter where it is used.
     */
    val adapterLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ContactAvatarHelperFactory(this)
    )
    /**
     * Inflated on first access, which is the setContentView call in onCreate. The binding getter
     * casts the value to ContactAvatarBinding.
     */
    private val bindingLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewBindingFactory(this, 0)
    )
    private var adView: AdView? = null
    /**
     * At most one Timer is kept. Every place that schedules a task first cancels the previous
     * timer and drops it.
     */
    private var rotationTimer: Timer? = null

    /**
     * These sample images are used only by tip layout 1, indexed 0 to 2.
     */
    private val avatarResIds = arrayOf(R.drawable.av_4, R.drawable.av_3, R.drawable.av_2)
    /**
     * Chooses the next sample layout: 0, 1 or 2. It is incremented after each draw and reset to 0
     * once it goes past 2.
     */
    private var tipIndex = DEFAULT_TIP_INDEX
    /**
     * showTipLayout reads this in onStart, so it has to be assigned before the activity starts.
     */
    lateinit var contactsHelper: ContactsHelper
    /**
     * The avatar style at the moment the screen opened. Both back handlers compare it with the
     * current style.
     */
    private var initialSetting = ""
    private val binding get() = bindingLazy.value as ContactAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialSetting = SettingsHelper.getAvatarStyle(this)

        binding.apply {
            setupToolbar(
                toolbarBinding.toolbar,
                getString(R.string.preference_customize_contact_avatar)
            )

            // The toolbar's done icon sends its click through the back dispatcher, so it gets the
            // same unsaved-change check as the system back action.
            toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_done)
            toolbarBinding.toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            val cornerSizeInPixels: Float = resources.getDimension(R.dimen.corner_size_small)
            binding.avatarImage.shapeAppearanceModel = binding.avatarImage
                .shapeAppearanceModel.toBuilder().setTopLeftCornerSize(cornerSizeInPixels)
                .setTopRightCornerSize(cornerSizeInPixels)
                .build()

            recyclerView.apply {
                itemAnimator = null
                layoutManager = GridLayoutManager(this@ContactAvatarActivity, 2)
                adapter = adapterLazy.value as AvatarAdapter
            }

            // Views added to or removed from the preview container animate over 500 ms, which
            // applies when showTipLayout swaps layouts.
            binding.avatarContainer.layoutTransition.setDuration(500)
            (adapterLazy.value as AvatarAdapter).submitList(ApiConstants.avatarStyles)
        }

        // Banner setup: the AdView is created once, sized by AdSizeHelper, and any exception while
        // loading is logged as "BannerLoadingError".
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this).apply {
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                    adListener = ContactAvatarAdListener()
                }
                binding.adViewContainer.addView(adView)

                val size = AdSizeHelper.getAdSize(this)
                adView?.setAdSize(size)
            }

            try {
                val req = AdRequest.Builder().build()
                adView?.loadAd(req)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }
            ViewUtils.show(binding.adViewContainer)
        }

        // The callback is registered with this activity as its lifecycle owner. Example: the
        // screen opens with style "A" and the user picks "B", so back shows the dialog that
        // SettingsDialogLambda fills in.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (initialSetting != SettingsHelper.getAvatarStyle(this@ContactAvatarActivity)) {
                        val warn = SettingsDialogLambda(
                            this@ContactAvatarActivity,
                            3
                        )
                        val builder = b_2(
                            this@ContactAvatarActivity,
                            R.style.DynamicAlertDialogTheme
                        )
                        builder.setCancelable(false)
                        warn(builder)
                        builder.create().show()
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Draws the current sample layout at once. If rotation is enabled, it then replaces
        // whatever timer showTipLayout set with a fresh 2000 ms TipRotationTask.
        showTipLayout()
        if (!RemoteConfig.isRotationDisabled(this)) {
            rotationTimer?.cancel()
            rotationTimer = null
            rotationTimer = Timer()
            rotationTimer?.schedule(TipRotationTask(this), 2000)
        }
    }


    override fun onStop() {
        // The timer is cancelled before super.onStop, so no pending rotation task is left running
        // while the screen is not visible.
        rotationTimer?.cancel()
        rotationTimer = null
        super.onStop()
    }

    override fun onBackPressed() {
        // Same unsaved-change check as the dispatcher callback, for back presses delivered through
        // this older override.
        if (initialSetting != SettingsHelper.getAvatarStyle(this)) {
            val warn = SettingsDialogLambda(
                this@ContactAvatarActivity,
                3
            )
            val builder = b_2(
                this@ContactAvatarActivity,
                R.style.DynamicAlertDialogTheme
            )
            builder.setCancelable(false)
            warn(builder)
            builder.create().show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Displays one of 3 sample layouts depending on the current tip index,
     * then schedules the next swap with a timer unless rotation is disabled.
     */
    fun showTipLayout() {
        // Any pending rotation is cancelled first, so only the task scheduled at the end of this
        // call can run.
        rotationTimer?.cancel()
        rotationTimer = null
        SettingsHelper.getAvatarStyle(this)
        val container = binding.avatarContainer
        // The previous sample layout is cleared, so each call shows exactly one layout.
        container.removeAllViews()
        // Trace: draws happen with 0, 1 and 2, leaving tipIndex at 3. The next call resets it to 0
        // here before drawing.
        if (tipIndex > 2) {
            tipIndex = 0
        }
        val tipTitles = arrayOf(
            getString(R.string.sample_contact1),
            getString(R.string.sample_contact2),
            getString(R.string.sample_contact3)
        )
        val desc = arrayOf(
            getString(R.string.example_tip_desc1),
            getString(R.string.example_tip_desc2),
            getString(R.string.example_tip_desc3)
        )
        // Layout 1 is the list layout with descriptions, sample images from avatarResIds and
        // generated avatars. Layout 0 is the same list without the sample images. Layout 2 uses
        // ContactTabsBinding with titles and generated icons only.
        when (tipIndex) {
            1 -> {
                val tips = ListTabBinding.inflate(layoutInflater)
                val avatarViewArray = arrayOf(tips.sampleImage1, tips.sampleImage2, tips.sampleImage3)
                val titleArray = arrayOf(tips.name1, tips.name2, tips.name3)
                val descArray = arrayOf(tips.description1, tips.description2, tips.description3)
                val iconView = arrayOf(tips.avatar1, tips.avatar2, tips.avatar3)
                for (index in 0..2) {
                    titleArray[index].text = tipTitles[index]
                    descArray[index].text = desc[index]
                    avatarViewArray[index].setImageResource(avatarResIds[index])
                    // An empty profileImage is passed, so the avatar is loaded using the sample
                    // contact's name for each of the three rows.
                    contactsHelper.loadAvatar(
                        profileImage = "",
                        img = iconView[index],
                        name = tipTitles[index]
                    )
                }
                container.addView(tips.root)
            }

            0 -> {
                val tips = ListTabBinding.inflate(layoutInflater)
                val titleViewArray = arrayOf(tips.name1, tips.name2, tips.name3)
                val avatarViewArray = arrayOf(tips.avatar1, tips.avatar2, tips.avatar3)
                val descArray = arrayOf(
                    tips.description1, tips.description2,
                    tips.description3
                )
                for (index in 0..2) {
                    titleViewArray[index].text = tipTitles[index]
                    descArray[index].text = desc[index]
                    contactsHelper.loadAvatar(
                        profileImage = "",
                        img = avatarViewArray[index],
                        name = tipTitles[index]
                    )
                }
                container.addView(tips.root)
            }

            2 -> {
                val tips = ContactTabsBinding.inflate(layoutInflater)
                val titleView = arrayOf(
                    tips.title1,
                    tips.title2, tips.title3
                )
                val iconView = arrayOf(tips.icon1, tips.icon2, tips.icon3)
                for (index in 0..2) {
                    titleView[index].text = tipTitles[index]
                    contactsHelper.loadAvatar(
                        profileImage = "",
                        img = iconView[index],
                        name = tipTitles[index]
                    )
                }
                binding.avatarContainer.addView(tips.root)
            }
        }
        // Moves to the next layout for the following call. TipRotationTask uses this to cycle the
        // preview.
        tipIndex++
        if (!RemoteConfig.isRotationDisabled(this)) {
            rotationTimer?.cancel()
            rotationTimer = null
            rotationTimer = Timer()
            // Schedules the next swap after 2000 ms, unless remote config disables rotation.
            rotationTimer?.schedule(TipRotationTask(this), 2000)
        }
    }


    companion object {
        /**
         * Starting value for tipIndex, so the list layout (case 0) is the first sample shown.
         */
        const val DEFAULT_TIP_INDEX = 0
    }
}
