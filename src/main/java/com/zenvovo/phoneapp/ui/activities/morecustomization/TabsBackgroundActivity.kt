/*
 * Lets the user choose an image as the tabs background, crop it, store its path under the
 * "tabs_background" preference and watch a live sample of the tabs. Images from pickMedia go to
 * cropLaunchTask, which compresses them and opens UCrop; onActivityResult then copies the cropped
 * output through MediaCopier, saves the path and refreshes the label and the preview.
 * refreshPreview draws the background and one of three sample layouts, moving previewIndex forward
 * on each call and rescheduling a one-shot timer. onStart starts that timer and onStop cancels it.
 * savedBackground keeps the value read in onCreate, so onBackPressed can ask before leaving when
 * the preference has changed.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.yalantis.ucrop.UCrop
import avatar.LetterAvatar
import app.contacts.callbacks.ContactsHelper
import core.AppContextHolder
import customization.PreviewRefreshTask
import app.customization.BaseTabsBackgroundActivity
import app.ui.binding.ContactTabsBinding
import app.ui.binding.ListTabBinding
import app.ui.binding.PlayerOverlayBinding
import app.ui.binding.TabsBackgroundBinding
import app.util.file.MediaCopier
import app.helpers2.SettingsHelper
import utils.ViewUtils
import utils.showIf
import utils.showToast
import java.io.File
import java.util.Timer
import kotlinx.coroutines.launch

class TabsBackgroundActivity : BaseTabsBackgroundActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * the views are only touched on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { TabsBackgroundBinding.inflate(this.layoutInflater) }
    /**
     * Preference value read in onCreate and compared in onBackPressed; saving a new crop does not
     * update it.
     */
    private var savedBackground: String? = null

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; a null uri from a cancelled pick does nothing, and otherwise the suspend crop task
     * runs in lifecycleScope.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            lifecycleScope.launch {
                cropLaunchTask(this@TabsBackgroundActivity, it)
            }
        }
    }

    /**
     * lateinit, so it must be assigned before refreshPreview meets any avatar style other than
     * "Letter"; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var contactsHelper: ContactsHelper

    /**
     * Holds at most one pending timer; every writer cancels the previous one first.
     */
    private var refreshTimer: Timer? = null

    /**
     * Selects the sample layout: 0 list, 1 player, 2 contact.
     */
    private var previewIndex = 0

    /**
     * Parallel sample arrays of three; each inflate helper uses the same index into view arrays of
     * three, so a fourth entry would overflow those arrays.
     */
    private val contactNames = arrayOf("Shubham", "John", "Anjali")
    private val contactLabels = arrayOf("Mobile", "Home", "Work")
    private val contactImages = arrayOf(R.drawable.ic_capture_shubham, R.drawable.ic_os_capturejohn, R.drawable.ic_os_captureanjali)

    /**
     * Rebuilds the whole preview from the stored preference, shows the next sample layout and
     * schedules the next refresh in 2000 ms.
     */
    fun refreshPreview() {

        refreshTimer?.cancel()
        refreshTimer = null

        // "Letter" gives generated letter avatars; any other value is passed unchanged to
        // contactsHelper.avatarFor.
        val currentOrder = SettingsHelper.getAvatarStyle(this@TabsBackgroundActivity)

        val background = settings.inner.getString("tabs_background", null)
        Glide.with(this).load(background).centerCrop()
            .into(binding.backgroundView)
        // With an image set, the view turns transparent so only the image shows; with a null or
        // empty value, the settings background color fills it instead.
        this@TabsBackgroundActivity.binding.backgroundView.setBackgroundColor(
            if (!background.isNullOrEmpty()) {
                ContextCompat.getColor(this@TabsBackgroundActivity, R.color.transparent)
            } else {
                getColor(settings.backgroundColor())
            }
        )

        // The tint overlay is visible only while a background image is stored.
        this@TabsBackgroundActivity.binding.tintInsideImageView.showIf(!background.isNullOrEmpty())

        // Clearing first keeps exactly one sample layout in the container; the 500 ms
        // layoutTransition set in onCreate animates the swap.
        this@TabsBackgroundActivity.binding.previewContainer.removeAllViews()

        // Fills the list sample: each row gets a name, its matching label and a circle-cropped
        // avatar.
        fun inflateListTab() {
            val innerBinding = ListTabBinding.inflate(layoutInflater)
            val names = arrayOf(
                innerBinding.firstName,
                innerBinding.secondName,
                innerBinding.thirdName
            )
            val labels = arrayOf(
                innerBinding.firstLabel,
                innerBinding.secondLabel,
                innerBinding.thirdLabel
            )
            val images = arrayOf(
                innerBinding.firstAvatar,
                innerBinding.secondAvatar,
                innerBinding.thirdAvatar
            )

            contactNames.forEachIndexed { index, contactName ->
                names[index].text = contactName
                labels[index].text = contactLabels[index]

                Glide.with(this@TabsBackgroundActivity)
                    .load(
                        when (currentOrder) {
                            "Letter" -> LetterAvatar(this@TabsBackgroundActivity).apply {
                                // The contact name is passed as both arguments when the letter
                                // avatar is generated.
                                this.generate(contactName, contactName)
                            }

                            else -> contactsHelper.avatarFor(
                                currentOrder,
                                contactName
                            )
                        }
                    )
                    .circleCrop()
                    .into(images[index])

            }

            this@TabsBackgroundActivity.binding.previewContainer.addView(innerBinding.root)
        }

        // Fills the player sample from ListTabBinding: captions take the labels, titles take the
        // names, image views take the fixed drawables and the button views take the avatars;
        // primaryLayout is added instead of root.
        fun inflatePlayerTab() {

            val innerBinding = ListTabBinding.inflate(layoutInflater)
            val tvCaptions = arrayOf(
                innerBinding.captionText,
                innerBinding.positionText,
                innerBinding.footerText
            )
            val tvNames = arrayOf(
                innerBinding.titleText,
                innerBinding.subtitleText,
                innerBinding.durationText
            )
            val tvImages = arrayOf(
                innerBinding.artworkView,
                innerBinding.coverView,
                innerBinding.thumbnailView,
            )
            val tvOptions = arrayOf(
                innerBinding.playButtonView,
                innerBinding.pauseButtonView,
                innerBinding.nextButtonView,
            )

            contactNames.forEachIndexed { index, contactName ->
                tvNames[index].text = contactName
                tvCaptions[index].text = contactLabels[index]
                tvImages[index].setImageResource(contactImages[index])
                Glide.with(this@TabsBackgroundActivity)
                    .load(
                        when (currentOrder) {
                            "Letter" -> LetterAvatar(this@TabsBackgroundActivity).apply {
                                this.generate(contactName, contactName)
                            }

                            else -> contactsHelper.avatarFor(
                                currentOrder, contactName
                            )
                        }
                    ).circleCrop()
                    .into(tvOptions[index])

            }

            this@TabsBackgroundActivity.binding.previewContainer.addView(innerBinding.primaryLayout)

        }

        // The contact sample shows only names and avatars, with no labels from contactLabels.
        fun inflateContactTab() {

            val innerBinding = ContactTabsBinding.inflate(layoutInflater)
            val labels = arrayOf(
                innerBinding.firstLabel,
                innerBinding.secondLabel,
                innerBinding.thirdLabel
            )
            val options = arrayOf(
                innerBinding.firstImage,
                innerBinding.secondImage,
                innerBinding.thirdImage
            )

            contactNames.forEachIndexed { index, contactName ->
                labels[index].text = contactName

                Glide.with(this@TabsBackgroundActivity)
                    .load(
                        when (currentOrder) {
                            "Letter" -> LetterAvatar(this@TabsBackgroundActivity).apply {
                                this.generate(contactName, contactName)
                            }

                            else -> contactsHelper.avatarFor(
                                currentOrder,
                                contactName
                            )
                        }
                    ).circleCrop()
                    .into(options[index])

            }

            this@TabsBackgroundActivity.binding.previewContainer.addView(innerBinding.root)

        }

        // The preview cycles through the three layouts
        if (previewIndex > 2) previewIndex = 0

        // Example: after three calls previewIndex is 3, the check above resets it to 0, the list
        // sample is drawn and the increment leaves 1.
        when (previewIndex) {
            0 -> {
                inflateListTab()
            }

            1 -> {
                inflatePlayerTab()
            }

            2 -> {
                inflateContactTab()
            }
        }

        previewIndex++

        refreshTimer?.cancel()
        refreshTimer = null

        // schedule with a delay runs the task once, 2000 ms from now; the activity is handed to
        // PreviewRefreshTask.
        refreshTimer = Timer()
        refreshTimer?.schedule(PreviewRefreshTask(this@TabsBackgroundActivity), 2000L)
    }

    /**
     * Shows "remove" when a non-empty path is stored and "add" otherwise, so an empty string
     * counts as no background.
     */
    fun updateActionLabel() {
        val hasWall = settings.inner.getString("tabs_background", null).isNullOrEmpty().not()
        binding.header.actionLabel.text = getString(if (hasWall) R.string.remove else R.string.add)
    }

    /**
     * Receives the cropped image, stores its copy as the tabs background
     * and refreshes the label and the preview.
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, including cancelled crops, before the request code is checked.
        dismissAdDialog()
        // Only a successful UCrop result is handled; any other request code or result code is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            var croppedPath: String? = null
            // A missing output uri ends handling silently; otherwise copying runs in a coroutine.
            when (val uri = UCrop.getOutput(data!!)) {
                null -> {}
                else ->
                    lifecycleScope.launch {
                        when (val mediaPath = MediaCopier.getPath(uri)) {
                            // When no path is found, an error toast is shown and the stored
                            // background stays as it was.
                            null -> ViewUtils.showErrorToast(this@TabsBackgroundActivity)
                            else -> {
                                croppedPath = mediaPath
                                settings.inner.edit().apply {
                                    // The path is saved under the same key that refreshPreview,
                                    // updateActionLabel and onBackPressed read.
                                    putString("tabs_background", mediaPath)
                                    commit()
                                    apply()
                                }
                                updateActionLabel()
                                this@TabsBackgroundActivity.showToast(getString(R.string.changes_saved))
                                // Redraws at once with the new image, which also moves the sample
                                // to the next layout.
                                refreshPreview()
                            }
                        }
                    }
            }
        }
    }

    /**
     * If the stored path differs from the one read in onCreate, a non-cancelable dialog appears
     * instead of leaving. "Yes, Save" only finishes, since the path is already stored; "No" keeps
     * the user on the screen.
     */
    override fun onBackPressed() {
        val currentPath = settings.inner.getString("tabs_background", null)
        if (savedBackground != currentPath) {
            val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            builder.setCancelable(false)
            builder.apply {
                setTitle(getString(R.string.save_bg))
                setMessage(getString(R.string.wall_not_saved))
                setPositiveButton("Yes, Save") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
            }
            builder.create().show()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {

            // Snapshot taken before any change, as the baseline for onBackPressed.
            savedBackground = settings.inner.getString("tabs_background", null)

            setupToolbar(
                binding.toolbarLayout.toolbar,
                getString(R.string.tab_background)
            )

            binding.toolbarLayout.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    // The toolbar arrow and the header back button both go through the dispatcher.
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            // The dimension in pixels rounds only the top-left and bottom-left corners;
            // backgroundView takes its new shape from tintInsideImageView's model with the same
            // two corners.
            resources.getDimension(R.dimen.dimen_8_dp).apply {
                this@TabsBackgroundActivity.binding.tintInsideImageView.shapeAppearanceModel =
                    this@TabsBackgroundActivity.binding.tintInsideImageView.shapeAppearanceModel.toBuilder()
                        .setTopLeftCornerSize(this)
                        .setBottomLeftCornerSize(this)
                        .build()
                this@TabsBackgroundActivity.binding.backgroundView.shapeAppearanceModel =
                    this@TabsBackgroundActivity.binding.tintInsideImageView.shapeAppearanceModel.toBuilder()
                        .setTopLeftCornerSize(this)
                        .setBottomLeftCornerSize(this)
                        .build()
            }

            binding.previewContainer.layoutTransition.apply {
                // Sets the 500 ms animation used each time refreshPreview swaps the sample layout.
                setDuration(500L)
            }

            binding.header.apply {
                backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
                headerText.text = getString(R.string.wallpaper_custom)
                headerIcon.setImageResource(R.drawable.wallpaper)
                // Add picks an image; with one saved, the label opens the change/remove menu.
                actionLabel.setOnClickListener(app.callbacks2.ClickHandler(this@TabsBackgroundActivity, 3))
            }

            // Sets the label once the views exist, based on the stored preference.
            updateActionLabel()
        }
    }

    override fun onStart() {
        super.onStart()
        // refreshPreview already schedules a timer; the lines below cancel it and start a fresh
        // one with the same 2000 ms delay.
        refreshPreview()
        refreshTimer?.cancel()
        refreshTimer = null
        refreshTimer = Timer()
        refreshTimer?.schedule(PreviewRefreshTask(this), 2000L)
    }

    override fun onStop() {
        // Cancelling before super.onStop stops any pending task from firing while the activity is
        // stopped.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onStop()
    }

    /**
     * Compresses the picked image, then opens UCrop on the compressed copy; the result comes back
     * to onActivityResult under UCrop.REQUEST_CROP.
     */
    private suspend fun cropLaunchTask(
        context: TabsBackgroundActivity,
        imageUri: Uri
    ) {
        when (val mediaFile = MediaCopier.compressImage(context, imageUri)) {
            null -> {
                // A failed compression closes the ad dialog and shows a "went wrong" toast, and no
                // crop screen opens.
                context.dismissAdDialog()
                context.showToast(
                    context.getString(R.string.went_wrong)
                )
            }
            else -> {
                // Toolbar, toolbar widget and status bar colors for the crop screen come from app
                // color resources.
                val cropOptions = UCrop.Options().apply {
                    setToolbarColor(ContextCompat.getColor(context, R.color.toolBarColor))
                    setToolbarWidgetColor(ContextCompat.getColor(context, R.color.toolbarAccent))
                    setStatusBarColor(ContextCompat.getColor(context, R.color.toolBarColor))
                }
                val origUri = mediaFile.toUri()
                // Empty app files path when no application context is available
                val filesPath = AppContextHolder.context?.filesDir?.absolutePath ?: ""
                // The destination lies under the app files directory plus the directory string
                // resource, named CROP_ followed by the current epoch milliseconds, so each crop
                // gets a new file.
                val cropFile = File("$filesPath${context.getString(R.string.directory)}/CROP_${System.currentTimeMillis()}.jpeg")
                cropFile.createNewFile()
                val destinationUri = Uri.parse(Uri.fromFile(cropFile).toString())

                val cropBuilderObj = UCrop
                    .of(origUri, destinationUri)

                // withOptions and useSourceImageAspectRatio configure the same builder that start
                // uses below, so the crop keeps the source image's aspect ratio.
                cropBuilderObj.withOptions(cropOptions)
                    .useSourceImageAspectRatio()

                cropBuilderObj.start(context)
            }
        }
    }
}
