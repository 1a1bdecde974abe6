/*
 * Builds a category from a strip of picked images. Images arrive from two places: the system photo
 * picker, whose URIs are copied into cache by MediaCopier, and the Unsplash picker result, whose
 * photos are stored by key in photoMap. Both sources append to pickedImagePaths. After every
 * change, refreshImages rebuilds the strip from that list. showLoading and resetUi swap the
 * progress indicator and the add-category button, and isSaving reads that same visibility as its
 * state. The UI helpers depend on binding, which is only assigned in onCreate.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenvovo.phoneapp.R
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto

import kotlinx.coroutines.launch

import app.ui.binding.AddCategoriesBinding

import app.ui.base.BaseActivity

import app.viewmodel.CateogoryViewModel as CategoryViewModel

import app.viewmodel2.PhotoServiceHolder

import app.dialer.DeferredUiAction
import app.dialer.adapters.MultiActionClickListener as ImagePreviewClick
import app.dialer.dialogs.ClickHandler
import app.dialer.dialogs.DialerOptionClickListener

import app.contacts.callbacks.ResultCallback

import app.categories.callbacks.AddCategoriesCheckListener
import app.categories.callbacks.ImageDeleteClickListener
import app.categories.callbacks.RemoveCategoryViewTask

import app.contactpicker.CategoryPickSheet

import app.backup.DailyWorkerHelper
import app.backup.TrialManager

import utils.ViewUtils

import helpers.RemoteConfig


import app.util.file.MediaCopier

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import app.ui.callbacks.UiCallback

/**
 * Also acts as the CategoryPickSheet listener, so the sheet's choice decides which picker opens.
 */
class AddCategories : BaseActivity(), CategoryPickSheet.PickListener {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: AddCategoriesBinding
    /**
     * When true, handleBack finishes with a toast instead of showing the confirmation dialog.
     */
    var actAsPicker = false

    val photoServiceHolder: PhotoServiceHolder by viewModels()
    private val categoryViewModel: CategoryViewModel by viewModels()
    /**
     * Exposes the private view model under a second name; both return the same instance.
     */
    val categoriesViewModel: CategoryViewModel get() = categoryViewModel

    val pendingPaths = ArrayList<String>()
    /**
     * Ordered keys shown in the strip: cache paths from the gallery and photoKey values for
     * Unsplash photos. Repeated keys each get their own thumbnail.
     */
    val pickedImagePaths = ArrayList<String>() //Path of selected images
    /**
     * Keyed by the same photoKey string that is appended to pickedImagePaths, so a strip entry can
     * be matched back to its photo.
     */
    val photoMap = LinkedHashMap<String, UnsplashPhoto>() //Selected unsplash images Map
    /**
     * Returns the live list itself, so changes made through either name are seen by both.
     */
    val selectedNames: ArrayList<String> get() = pickedImagePaths
    val categoryNames = ArrayList<String>() // Names of the saved categories
    val unsplashPhotos: MutableMap<String, UnsplashPhoto> get() = photoMap

    /** Drops every picked image, so switching category type starts from an empty strip. */
    fun resetCustomSelection() {
        pickedImagePaths.clear()
        photoMap.clear()
        // With the list now empty, the rebuild shows only the main add button.
        refreshImages()
    }

    /**
     * Has the same effect as hideLoading: it delegates to resetUi.
     */
    fun reloadCategories() = resetUi(this)

    fun hideLoading() = resetUi(this)

    /**
     * Registered as a property initializer so registration happens before the activity starts. If
     * the user cancels, the URI list is empty. The copy runs in lifecycleScope, so it is cancelled
     * when the activity is destroyed.
     */
    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            lifecycleScope.launch { copyPickedMedia(uris) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing intent or a missing extra both fall back to the normal editor mode.
        actAsPicker = intent?.getBooleanExtra("ACT_AS_PICKER", false) ?: false

        binding.extraBinding.toolbar.title = getString(2132084086)
        setSupportActionBar(binding.extraBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.radioGroup.setOnCheckedChangeListener(AddCategoriesCheckListener(this))
        binding.addCategory.setOnClickListener(DialerOptionClickListener(this, 3))
        // If the repository returns null, no observer is attached. Otherwise each emission is
        // passed to ResultCallback, bound to this activity's lifecycle.
        categoryViewModel.categoriesRepo.getObretiaCategories()?.observe(this) { ResultCallback(this, 2)(it) }
        binding.addImageMain.setOnClickListener(ClickHandler(this, 3))

        // On first build the list is empty, so only the main add button shows.
        refreshImages()
    }

    /**
     * Accept opens the Unsplash picker, whose photos come back through onActivityResult. Every
     * other choice launches the system picker limited to images.
     */
    override fun onChoice(choice: CategoryPickSheet.Choice) {
        when (choice) {
            is CategoryPickSheet.Choice.Accept -> {
                ViewUtils.openUnsplashPicker(this)
            }

            else -> {
                pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            }
        }
    }

    /**
     * Removes all children before re-adding, so repeated calls never duplicate thumbnails.
     */
    fun refreshImages() {

        // One animation instance is shared by every remove handler created in this pass.
        val animationBlink = AnimationUtils.loadAnimation(this, R.anim.blink)
        binding.sectionLayout.removeAllViews()

        // The same params object goes to every thumbnail and to the add button, so all of them
        // share one size and one margin.
        val params = LinearLayout.LayoutParams(
            resources.getDimension(2131167039).toInt(),
            resources.getDimension(2131167038).toInt()
        )
        params.setMargins(resources.getDimension(2131166683).toInt(), 0, resources.getDimension(2131166683).toInt(), 0)

        // Trailing button for adding more images
        val addButton = layoutInflater.inflate(2131624039, null)
        // Uses the same handler type and selector as addImageMain, so both buttons start the same
        // add flow.
        addButton.findViewById<FrameLayout>(R.id.uploadIconContainer).setOnClickListener(ClickHandler(this, 3))
        addButton.layoutParams = params

        for (image in pickedImagePaths) { //Add images to chip_section layout
            ViewUtils.logDebug("image - $image")

            //Creating wrapper layout_container
            val container = layoutInflater.inflate(2131624452, null, true)

            //Binding the container
            val layout = container.findViewById<ImageView>(R.id.iconImage)
            val removeIcon = container.findViewById<ImageView>(R.id.removeImage)

            container.layoutParams = params
            // Each listener captures its own path, so preview and removal act only on that entry.
            layout.setOnClickListener(ImagePreviewClick(1, this, image))

            //Adding click listener on removeicon menu
            removeIcon.setOnClickListener(ImageDeleteClickListener(this, image, container, animationBlink, addButton))
            // Center crop runs before the corners are rounded, so the 16-pixel rounding applies to
            // the cropped bitmap.
            glideApp.applyDefaultRequestOptions(RequestOptions().transform(MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(16)
                )
                )).load(image)
                .into(layout)

            //Adding image
            binding.sectionLayout.addView(container)
        }


        // With one image or more, the main button hides and the add button is placed last in the
        // strip. With none, only the main button shows.
        if(pickedImagePaths.size>0){
            ViewUtils.hide(binding.addImageMain) //Hide the default add button
            binding.sectionLayout.addView(addButton)//Add the add_image button
        }
        else ViewUtils.show(binding.addImageMain)//Show the default add button

        // Posted so DeferredUiAction runs after the newly added children have been laid out.
        binding.scrollContainer.post(DeferredUiAction(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Photos returned by the Unsplash picker
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // Only results with RESULT_OK and request code 102 reach this point. Each photo is
            // both mapped and appended under the same key, e.g. three photos add three map entries
            // and three strip items.
            data?.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
                ?.let { photos ->
                    photos.forEach {
                        photoMap[ViewUtils.photoKey(it)] = it //add as new map entry
                        pickedImagePaths.add(ViewUtils.photoKey(it))
                        refreshImages()
                    }
                }
            // Also runs when the extra is absent; the strip is then rebuilt unchanged.
            refreshImages()
        }

    }

    //Shows the loading state and an optional message
    fun showLoading(text: String?) {
        RemoteConfig.refresh(this)
        ViewUtils.hide(binding.addCategory)
        ViewUtils.show(binding.progress)
        // A null or empty text only switches the loading state, without a toast.
        text?.let { if (it.isNotEmpty()) ViewUtils.showToast(this, it) }
    }



    // ───────── UI helpers ─────────
    companion object {


        /**
         * Reverses showLoading: the progress hides and the add button returns.
         */
        fun resetUi(categories: AddCategories) {
            RemoteConfig.refresh(categories)
            ViewUtils.hide(categories.binding.progress)
            ViewUtils.show(categories.binding.addCategory)
        }

        fun handleBack(categories: AddCategories) {
            if (categories.actAsPicker) {
                ViewUtils.showToast(categories, categories.getString(2132082752))
                categories.finish()
            } else {
                // UiCallback configures the builder before create. With setCancelable(false), back
                // press and outside touches do not dismiss the dialog.
                val dialogSetup = UiCallback(categories, 6)
                val builder = AlertDialogBuilder(categories, 2132148731)
                builder.setCancelable(false)
                dialogSetup.invoke(builder)
                builder.create().show()
            }
        }

        const val ZERO = 0
    }


    /** Copies the media picked in the gallery into the cache for the strip (see copyPickedMedia). */
    class MediaPickCoroutine(val activity: AddCategories, val uris: List<*>, val unused: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Non-Uri items are dropped before copying. The third constructor argument is never read.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.copyPickedMedia(uris.filterIsInstance<Uri>())
    }

    // ───────── URI → cache copies ─────────
    suspend fun copyPickedMedia(pick: List<Uri>) {
        // The order matters: progress shows during the suspending copy, the returned cache paths
        // are appended, then the strip is rebuilt with the progress hidden.
        showLoading(null)
        val cachedFile = MediaCopier.compressImages(this, pick)
        pickedImagePaths.addAll(cachedFile)
        resetUi(this)
        refreshImages()
    }

    /**
     * Returns the category name field's text with surrounding whitespace trimmed.
     */
    fun getCategoryName() = ViewUtils.getTrimmedText(binding.categoryName)

    fun getTypedCategory() = getCategoryName()

    /** A save is running while the progress shows in place of the add button (see showLoading). */
    fun isSaving() = binding.progress.visibility == View.VISIBLE
    /**
     * Alias for showLoading; a non-empty text also shows a toast.
     */
    fun setSaving(text: String?) = showLoading(text)

    /* ───────────── Removal animation listener ───────────── */

    class AnimationEndListener(val categories: AddCategories,val selectedView: View,val addButton: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation){}

        override fun onAnimationStart(animation: Animation){}

        override fun onAnimationEnd(animation: Animation){
            // Posted so the view is removed after this animation callback returns, not while it is
            // running.
            categories.binding.sectionLayout.post(RemoveCategoryViewTask(categories,selectedView, addButton))
        }
    }

    /* ───────────── Check Paywall ───────────── */
    val isPaywallBlocking: Boolean
        get() {
            // Blocks only when TrialManager asks for the paywall and DailyWorkerHelper reports a
            // premium lock. Every read that blocks shows the pro dialog again.
            val blocked = if (TrialManager.shouldShowPaywall()) {
                joltConfig
                DailyWorkerHelper.isPremiumLocked()
            } else {
                false
            }
            if (blocked) showProDialog(2132084755, null)
            return blocked
        }

}
