/*
 * Lets the user browse call-screen categories in a grid, preview them in rotation, and act on one
 * through an option sheet. onCreate observes the category list, stores it in categories and passes
 * it to showCategories, which puts the saved CB_CATEGORY category first, shows at most six, and
 * calls scheduleNextCategory. That method picks a category name and queues a
 * CategoriesActivityTask two seconds later on the shared timer. showImage and showVideo each
 * cancel that timer and switch the preview between image and player. onStop cancels the timer and
 * frees the player, and onResume rebuilds the preview and restarts the rotation.
 */
package com.zenvovo.phoneapp.ui.activities.background

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import app.welnedex.WelneDexFragmentFactory
import app.answering.ClickDispatchListener
import app.backup.DailyWorkerHelper
import app.backup.TrialManager
import app.backup.createPlayer
import app.callbacks3.ActionCallbackDispatcher
import helpers.RemoteConfig
import helpers.StringHelper
import app.callscreen.CallScreenSettingsHolder
import app.categories.callbacks.AssignedContactNameMapper
import app.categories.callbacks.CategoriesActivityBase
import app.categories.callbacks.CategoriesActivityTask
import app.categories.callbacks.CategoryDialogConfigurer
import app.contacts.callbacks.ContactsHelper
import app.contactpicker.AddCategoryVideoDialog as AddCategorySheet
import app.contactpicker.CategoryOptionSheet
import core.AppContextHolder
import app.drive.tasks.ViewBinderFactory
import app.drive.tasks.inflateLayoutPreview
import callscreen.CallScreenListener
import app.ui.adapters.CategoryPickerAdapter
import app.ui.binding.CategoriesBinding
import app.utils.applyColor
import utils.getAppPreferences
import utils.showLToast
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Timer

class CategoriesActivity : CategoriesActivityBase(), CategoryOptionSheet.ChoiceListener, CallScreenListener {
    @Inject
    lateinit var contactsHelper: ContactsHelper

    /**
     * Holds at most one pending task: scheduleNextCategory replaces it, and showImage, showVideo
     * and onStop cancel it and set it to null.
     */
    var timer: Timer? = null
    /**
     * Non-null only while a video preview exists; releasePlayer sets it back to null.
     */
    var player: ExoPlayer? = null
    var adapter: CategoryPickerAdapter? = null
    /**
     * Read by onChoice: Accept and Skip return early when it is null, and Decline passes it on as
     * the "category" extra even when null.
     */
    var selectedCategory: Categories? = null
    /**
     * Rotation cursor into categories; it goes up on every scheduleNextCategory call and wraps to
     * 0 once it passes the last index.
     */
    var categoryIndex: Int = INITIAL_INDEX
    /**
     * Created on first access with no synchronization, so it should be reached from one thread
     * only.
     */
    val binding: CategoriesBinding by lazy(LazyThreadSafetyMode.NONE) { ViewBinderFactory(this, 1)() as CategoriesBinding }

        /**
         * Stops and then releases the player; if either call throws, the exception is printed and
         * player keeps its old value.
         */
        fun releasePlayer() {
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val viewModel: CategoryViewModel by viewModels()
    val categories = ArrayList<Categories>()

        /**
         * Example: with three categories and categoryIndex 3, the index resets to 0, categories[0]
         * is used and the index becomes 1. An empty list returns early and leaves any pending
         * timer running. In CB_CATEGORY mode the name comes from the saved config, but the index
         * still goes up.
         */
        fun scheduleNextCategory() {
        val currentCallConfig = CallScreenSettingsHolder.loadCallConfig()
        val categoryName: String? = when (currentCallConfig.type) {
            "CB_CATEGORY" -> currentCallConfig.categoryName
            else -> {
                val selectedCategories = categories
                if (selectedCategories.isEmpty()) {
                    return
                }
                if (categoryIndex > selectedCategories.lastIndex) {
                    categoryIndex = INITIAL_INDEX
                }
                val category = selectedCategories[categoryIndex]
                category.category_name
            }
        }
        categoryIndex++
        timer?.cancel()
        timer = null
        timer = Timer()
        // Runs once after 2000 ms on the Timer's own thread, not the main thread.
        timer?.schedule(CategoriesActivityTask(this@CategoriesActivity, categoryName), 2000L)
    }

        /**
         * Works on a copy, so reordering never changes the list passed in, which is usually the
         * categories field itself.
         */
        fun showCategories(categories: ArrayList<Categories>) {
        val pickerCategories = ArrayList<Categories>()
        val fullCategories = categories
        pickerCategories.addAll(fullCategories)
        val currentCallConfig = CallScreenSettingsHolder.loadCallConfig()
        if (currentCallConfig.type == "CB_CATEGORY") {
            val customCategoryName = currentCallConfig.categoryName
            val indexOfCustomCategoryName = fullCategories.indexOfFirst {
                it.category_name == customCategoryName
            }
            // Example: with [A, B, C] and C saved, C moves to the front to give [C, A, B]. A
            // one-item list needs no move, and a missing name (index -1) leaves the order as it
            // is.
            if (indexOfCustomCategoryName >= 0 && pickerCategories.size > 1) {
                val customCategory = pickerCategories[indexOfCustomCategoryName]
                pickerCategories.removeAt(indexOfCustomCategoryName)
                pickerCategories.add(INITIAL_INDEX, customCategory)
            }
        }
        // The cap comes after the reorder, so the saved category is shown even if it was past the
        // sixth place.
        val displayedCategories = pickerCategories.take(6)
        val existingAdapter = adapter
        // The adapter and its two-column grid are created once; later calls only hand the new list
        // to the existing adapter.
        if (existingAdapter == null) {
            adapter = CategoryPickerAdapter(
                showSelection = true,
                categories = displayedCategories,
                context = this,
                glide = glideApp,
                onCategoryClick = ActionCallbackDispatcher(this, 2)
            )
            binding.categoriesList.apply {
                layoutManager = GridLayoutManager(this@CategoriesActivity, 2)
                adapter = this@CategoriesActivity.adapter
            }
        } else {
            adapter?.updateCategories(displayedCategories)
        }
        scheduleNextCategory()
    }

        /**
         * Stops the rotation and any video before showing the image centre-cropped, with
         * img_profile as placeholder and a cross-fade.
         */
        fun showImage(imgUrl: String) {
        timer?.cancel()
        timer = null
        releasePlayer()
        binding.videoContainer.visibility = View.GONE
        binding.previewImage.visibility = View.VISIBLE
        Glide.with(this@CategoriesActivity)
            .load(imgUrl)
            .apply(
                RequestOptions().centerCrop().placeholder(
                    R.drawable.img_profile
                ),
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.previewImage)
    }

        /**
         * Frees the previous player first, so only one player exists, then attaches the new one to
         * playerView and stops the rotation.
         */
        fun showVideo(uri: String) {
        releasePlayer()
        binding.previewImage.visibility = View.GONE
        binding.videoContainer.visibility = View.VISIBLE
        timer?.cancel()
        timer = null
        player = createPlayer(this@CategoriesActivity, uri, 0.0f, null, false)
        binding.playerView.player = player
    }

    /**
     * Left empty: these CallScreenListener events do nothing on this screen.
     */
    override fun onAnswer() {}

    override fun onReject() {}

    override fun onReply() {}

    override fun onSilence() {}

    override fun onLayoutChanged() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(
            binding.toolbarLayout.toolbar,
            getString(R.string.call_handler_config),
        )
        binding.actionButton.setOnClickListener(ClickDispatchListener(this, 3))
        // getObretiaCategories may return null, and then no observer is added. Each emission
        // replaces the list contents and redraws the grid.
        viewModel.categoriesRepo.getObretiaCategories()?.observe(this) {
            categories.clear()
            categories.addAll(it)
            showCategories(categories)
        }
    }

    /**
     * The preview is rebuilt on every resume from settings.previewLayout and recoloured with the
     * current container and text colours.
     */
    override fun onResume() {
        super.onResume()
        val preview = inflateLayoutPreview(layoutInflater, settings.previewLayout)
        preview.findViewById<LinearLayout>(R.id.btnClose)?.applyColor(settings.containerColor)
        preview.findViewById<TextView>(R.id.categoryName)?.applyColor(settings.textColor)
        binding.previewContainer.apply {
            removeAllViews()
            addView(preview)
        }
        preview.findViewById<ImageView>(R.id.cvAvatar)?.apply {
            background = null
            contactsHelper.loadPhoto("", this, RemoteConfig.avatarPlaceholder(this@CategoriesActivity))
        }
        // Restarts the rotation that onStop cancelled.
        scheduleNextCategory()
        try {
            val transaction = supportFragmentManager.beginTransaction()
            val containerId = binding.welneDexContainer.id
            val application = AppContextHolder.application
            // The answer-style fragment uses the "ans_style" preference, or "AS_MATERIAL_3" when
            // there is no application or no saved value. Any exception during the transaction is
            // ignored.
            var welneDex = "AS_MATERIAL_3"
            if (application != null) {
                val savedStyle = application.getAppPreferences().getString("ans_style", "AS_MATERIAL_3")
                if (savedStyle != null) {
                    welneDex = savedStyle
                }
            }
            transaction.replace(containerId, WelneDexFragmentFactory.create(welneDex), "answer_style")
            transaction.commit()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Nothing is left running while the screen is hidden: the pending task is cancelled and the
     * player is freed.
     */
    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
        releasePlayer()
    }

    override fun onChoice(choice: CategoryOptionSheet.Choice) {
        when (choice) {
            is CategoryOptionSheet.Choice.Accept -> {
                val category = selectedCategory ?: return
                // The paywall applies only when TrialManager asks for it, and then
                // DailyWorkerHelper.isBlocked() decides.
                val shouldShowPaywall = if (TrialManager.shouldShowPaywall()) {
                    joltConfig
                    DailyWorkerHelper.isBlocked()
                } else {
                    false
                }
                if (shouldShowPaywall && "" == "MEDIA_VIDEO") {
                    showProDialog(R.string.paywall_video_description, null)
                    return
                }
                // When blocked, the customisation paywall dialog is shown and the config is left
                // unchanged.
                if (shouldShowPaywall) {
                    showProDialog(R.string.paywall_customisation_description, null)
                }
                if (shouldShowPaywall) return
                val currentCallConfig = CallScreenSettingsHolder.loadCallConfig()
                // Saves the chosen category as the CB_CATEGORY default, passing whether it
                // contains video. showCategories then moves it to the front of the grid.
                currentCallConfig.setTypeCategory(category.category_name)
                CallScreenSettingsHolder.saveCallConfig(currentCallConfig, false, category.doesContainsVideo(), true)
                showCategories(categories)
                showLToast(getString(R.string.default_category_updated))
                loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            }

            is CategoryOptionSheet.Choice.Decline -> {
                // Opens ViewCategories with the selected category as the "category" extra.
                startActivity(Intent(this, ViewCategories::class.java).putExtra("category", selectedCategory))
            }

            is CategoryOptionSheet.Choice.Skip -> {
                val category = selectedCategory ?: return
                // Categories owned by "category_owner_developer" cannot be skipped.
                if (category.category_owner == "category_owner_developer") {
                    showLToast(getString(R.string.assign_not_allowed_for_imported_categories))
                    return
                }
                val currentCategory = selectedCategory
                if (currentCategory != null) {
                    val currentCategoryName = CallScreenSettingsHolder.loadCallConfig().categoryName
                    // The current default category is also refused; StringHelper.isSameName
                    // compares the names.
                    if (currentCategoryName != null && StringHelper.isSameName(currentCategoryName, currentCategory.category_name)) {
                        showLToast(getString(R.string.assigned_category_cannot_be_defaulted_or_declined))
                        return
                    }
                }
                // The ad dialog covers the suspend lookup of contacts that use this category and
                // is dismissed once it returns.
                lifecycleScope.launch {
                    showAdDialog()
                    val contactsName = viewModel.assignedContactsRepo.getCategoryUsedContacts(category.category_name)
                    dismissAdDialog()
                    val title = getString(R.string.contacts_assigned_skipping_them)
                    // The title sits in a mutable holder that CategoryDialogConfigurer receives.
                    // When contacts exist, their names are joined with commas into a formatted
                    // string added after the base title.
                    val dialogTitle = Ref.ObjectRef<CharSequence?>().also {
                        it.element = title
                        if (contactsName.isNotEmpty()) {
                            val newTitle = contactsName.joinToString(
                                separator = ",",
                                transform = AssignedContactNameMapper() as (AssignedContacts?) -> CharSequence,
                            )
                            val conTitle = getString(R.string.contacts_assigned_skipping, newTitle)
                            it.element = it.element.toString() + conTitle
                        }
                    }
                    val dialogConfigurer = CategoryDialogConfigurer(this@CategoriesActivity, dialogTitle, contactsName.map { it?.contact_name.orEmpty() })
                    val dialogBuilder = b_2(this@CategoriesActivity, R.style.Theme_ExpressiveTheme)
                    // The dialog cannot be dismissed by back or outside taps, so it closes only
                    // through the buttons the configurer sets.
                    dialogBuilder.setCancelable(false)
                    dialogConfigurer.invoke(dialogBuilder)
                    dialogBuilder.create().show()
                }
            }
        }
    }

    /**
     * Left empty on this screen.
     */
    override fun remindMe(view: View) {}

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Sends the photo choice to AddCategories and the video choice to AddCategoriesVideos.
     */
    class AddCategoryClickListener(
        private val activity: CategoriesActivity,
    ) : AddCategorySheet.AddCategoryListener {
        override fun onOptionSelected(
            clicked: AddCategorySheet.CategoryClick,
        ) {
            when (clicked) {
                is AddCategorySheet.CategoryClick.PhotoAddClick -> {
                    activity.startActivity(Intent(activity, AddCategories::class.java))
                }

                is AddCategorySheet.CategoryClick.VideoAddClick -> {
                    activity.startActivity(Intent(activity, AddCategoriesVideos::class.java))
                }
            }
        }
    }
}
