/*
 * Lets the user choose a call-screen background from an image or a video, picked inside the page
 * or shared in from another app, and apply it to all calls or to one contact. Images are
 * compressed and cropped with UCrop, and the crop comes back through onActivityResult. Videos go
 * to a trimmer whose result VideoResultAdapter handles. After a crop, fromShare decides whether
 * saveCallConfig stores the media at once or showContactPicker asks first; pendingPath and
 * pendingType carry the media to ContactPermissionListener. onResume rebuilds the call preview
 * from the stored config, and onStop frees the preview player and timer.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.listeners.AnalyticsLogger
import app.welnedex.WelneDexFragmentFactory
import app.backup.TrialManager
import app.backup.createPlayer
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.categories.callbacks.BackgroundPageBase
import app.categories.callbacks.BackgroundPageImageScan
import app.categories.callbacks.IntentStreamHelper
import app.contactpicker.ContactSelectionBottomSheet
import app.contactpicker.MediaOptionsBottomSheet
import app.contacts.callbacks.ContactsHelper
import core.AppContextHolder
import app.dispatch.VideoResultAdapter
import app.drive.tasks.inflateLayoutPreview
import app.extensions.firstCharacter
import app.listeners.BackgroundCallback
import app.media.time.TrimMode
import app.media.time.VideoTrimmerBuilder
import app.ui.binding.ActivityBackgroundPageBinding
import utils.AnalyticsEvent
import utils.ViewUtils
import app.util.file.MediaCopier
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlayer
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.karumi.dexter.Dexter
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects contactsHelper when the activity is created, so it is ready before onResume draws
 * the preview avatar.
 */
@AndroidEntryPoint
class BackgroundPage : BackgroundPageBase(), BackgroundCallback {

    @Inject
    lateinit var contactsHelper: ContactsHelper


    /**
     * The binding is built on first access with no locking, so it must only be read from the main
     * thread, as onCreate and onResume do.
     */
    val binding: ActivityBackgroundPageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBackgroundPageBinding.inflate(layoutInflater)
    }

    /**
     * The photo picker returns null when the user backs out, and then nothing happens; any picked
     * image goes to openCrop.
     */
    val imageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { openCrop(it) }
        }
    /**
     * A picked video goes straight to the trimmer; a cancelled pick yields null and is ignored.
     */
    val videoLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { startVideoTrim(it) }
        }
    /**
     * The trimmer's result, including a cancelled one, is handed whole to VideoResultAdapter.
     */
    val videoTrimLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            VideoResultAdapter(this).onActivityResult(result)
        }
    /**
     * The picked contact URI, which is null on cancel, is passed on only after the READ_CONTACTS
     * check; ContactPermissionListener ignores a null URI.
     */
    val contactLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(ContactPermissionListener(uri, this))
                .check()
        }

    /**
     * Set only when the page was opened by an ACTION_SEND share of an image or video, and cleared
     * by showContactPicker; after a crop it decides between asking about a contact and saving for
     * all calls.
     */
    var fromShare = false
    /**
     * Media waiting to be assigned to a contact; written by showContactPicker and read by
     * ContactPermissionListener once permission is granted.
     */
    var pendingPath = ""
    var pendingType = ""


    /**
     * Can be called with no player; any error from stopping is printed, not thrown, so preview
     * switches and onStop carry on.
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
    /**
     * Shows a sheet that asks whether the media applies to every call or to one contact. The first
     * choice saves at once; any other choice opens the system contact picker, and the flow
     * continues in contactLauncher.
     */
    fun showContactPicker(path: String, type: String) {
        pendingPath = path
        pendingType = type
        fromShare = false
        val listener = object : ContactSelectionBottomSheet.SelectionListener {
            override fun onSelected(clicked: ContactSelectionBottomSheet.SelectionType) {
                when (clicked) {
                    is ContactSelectionBottomSheet.SelectionType.ForAll -> {
                        saveCallConfig(type, path)
                    }

                    else -> {
                        AnalyticsLogger.logEvent("ASSIGNED_CONTACT_PICKER")
                        contactLauncher.launch(null)
                    }
                }
            }
        }
        val bottomSheet = ContactSelectionBottomSheet()
        bottomSheet.listener = listener
        bottomSheet.show(supportFragmentManager, "intent_options")
    }

    /** A picked image: cropped, then applied (see onActivityResult). */
    fun reloadImage(uri: Uri) = openCrop(uri)

    /**
     * Shows the ad dialog, then compresses the image off the main thread. On success it starts
     * UCrop with REQUEST_CROP, and onActivityResult dismisses the dialog. If compression returns
     * null, a toast is shown instead.
     */
    fun openCrop(uri: Uri) {
        ViewUtils.trackEvent(AnalyticsEvent("IMAGE_TRIM_STARTED"))
        showAdDialog()

        lifecycleScope.launch(Dispatchers.Default) {
            val compressedFile = MediaCopier.compressImage(this@BackgroundPage, uri)

            if (compressedFile != null) {
                val options = UCrop.Options()
                options.setToolbarColor(ContextCompat.getColor(this@BackgroundPage, R.color.whiteColor))
                options.setToolbarWidgetColor(ContextCompat.getColor(this@BackgroundPage, R.color.black))
                options.setStatusBarColor(ContextCompat.getColor(this@BackgroundPage, R.color.whiteColor))
                val sourceUri = Uri.fromFile(compressedFile)
                val context: Context? = AppContextHolder.app
                val baseDir = if (context == null) "" else context.filesDir.absolutePath
                // The timestamp in the name gives each crop its own output file inside the temp
                // directory.
                val destinationFile = File(
                    baseDir + getString(R.string.name_temp_dir) + "/CROP_" + System.currentTimeMillis() + ".jpeg"
                )
                // UCrop writes its result into this file, so it is created up front.
                destinationFile.createNewFile()
                val destinationUri = Uri.parse(Uri.fromFile(destinationFile).toString())

                val ucrop = UCrop.of(sourceUri, destinationUri)
                ucrop.withOptions(options)
                // The crop frame starts at the source image's own proportions, not a fixed ratio.
                ucrop.useSourceImageAspectRatio()
                startActivityForResult(ucrop.getIntent(this@BackgroundPage), UCrop.REQUEST_CROP)
            } else {
                ViewUtils.showToast(this@BackgroundPage, getString(2132084599))
            }
        }
    }

    /**
     * Builds a trimmer intent in MIN_MAX_DURATION mode with positions 5 and 40, then starts it
     * through videoTrimLauncher.
     */
    fun startVideoTrim(uri: Uri) {
        ViewUtils.trackEvent(AnalyticsEvent("VIDEO_TRIM_STARTED"))
        val builder = VideoTrimmerBuilder(uri.toString())
        builder.options.repeatMode = TrimMode.MIN_MAX_DURATION
        builder.options.positions = longArrayOf(5, 40)
        builder.options.enabled = true
        builder.prepare()
        val intent = builder.toIntent(this)
        videoTrimLauncher.launch(intent)
    }

    /**
     * Non-null only while a video preview is showing; showVideoPreview replaces it, and image
     * previews and onStop release it.
     */
    var player: ExoPlayer? = null
    /**
     * Cleared by cancelTimer before each preview change and in onStop.
     */
    var timer: Timer? = null

    /**
     * Stops any running video first, then swaps the visible views and loads the path into
     * imagePreview with a center crop and a crossfade.
     */
    fun showImagePreview(path: String) {
        cancelTimer()
        releasePlayer()
        binding.videoLayout.visibility = View.GONE
        binding.imagePreview.visibility = View.VISIBLE
        Glide.with(this)
            .load(path)
            .apply(RequestOptions().centerCrop().placeholder(2131099691))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imagePreview)

    }

    /**
     * The old player is released before a new one is created, so at most one preview player exists
     * at a time.
     */
    fun showVideoPreview(path: String) {
        releasePlayer()
        binding.imagePreview.visibility = View.GONE
        binding.videoLayout.visibility = View.VISIBLE
        cancelTimer()
        player = createPlayer(context = this, mediaPath = path)
        binding.playerView.player = player
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Sets up the toolbar, fills the background with the configured color and wires the three
     * option rows, then handles a share intent if one started the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar(
            binding.toolbarLayout.toolbar,
            getString(R.string.title_customize_dialer)
        )

        with(binding) {
            ViewUtils.hide(imageVideo)
            ViewUtils.hide(categories)
            ViewUtils.hide(contacts)
            // Loads the configured background color as a drawable so backgroundImage shows a solid
            // fill.
            Glide.with(this@BackgroundPage)
                .load(ColorDrawable(getColor(settings.backgroundColor())))
                .centerCrop()
                .into(binding.backgroundImage)
            imageVideo.setOnClickListener {
                // Lets the user choose between an image and a video background
                val bottomSheet = MediaOptionsBottomSheet()
                bottomSheet.listener = MediaPickerListener(this@BackgroundPage)
                bottomSheet.show(supportFragmentManager, "media_options")
            }
            categories.setOnClickListener(CategoriesClickListener(this@BackgroundPage))
            contacts.setOnClickListener(BackgroundClickListener(this@BackgroundPage))
            // The rows, hidden above, show once their listeners are set: image or video,
            // categories (CategoriesActivity) and contact backgrounds (AssignContactsBackground).
            ViewUtils.show(imageVideo)
            ViewUtils.show(categories)
            ViewUtils.show(contacts)
        }

        // Only ACTION_SEND intents are handled here; any other launch simply shows the options.
        intent?.let {
            if (it.action == Intent.ACTION_SEND) {
                // Check what type of data was passed in
                val imageUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentStreamHelper.getStreamUri(it) as Uri?
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra(Intent.EXTRA_STREAM)
                }
                val type = it.type ?: ""
                // Accepted only with a stream URI and an image or video MIME type: "image/png"
                // goes to openCrop, "video/mp4" goes to startVideoTrim, and "text/plain" or a
                // missing stream shows a toast and closes the page.
                if (imageUri != null && (type.startsWith("image/") || type.startsWith("video/"))) {
                    fromShare = true
                    if (type.startsWith("image/"))
                        openCrop(imageUri)
                    else if (type.startsWith("video/"))
                        startVideoTrim(imageUri)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.error_image_not_supported),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    finish()
                }
            }
        }

    }


    /**
     * Refreshes the media preview, then inflates the call-screen preview for the chosen style and
     * shows or hides its action row and call details according to settings.
     */
    override fun onResume() {
        super.onResume()
        refreshMediaPreview()
        val previewLayout =
            inflateLayoutPreview(layoutInflater, settings.callScreenStyle())

        previewLayout.findViewById<LinearLayout>(R.id.callActionsLayout)?.let {
            ViewUtils.setVisible(it, settings.showCallActions())
        }

        previewLayout.findViewById<TextView>(R.id.callSpecsTextView)?.let {
            ViewUtils.setVisible(it, settings.showCallSpecs())
        }

        binding.previewContainer.apply {
            // Clearing first keeps repeated resumes from stacking several previews in the
            // container.
            removeAllViews()
            addView(previewLayout)
        }
        previewLayout.findViewById<ImageView>(R.id.callerImageView)?.let {
            it.background = null
            // The avatar is drawn by contactsHelper using the page's firstCharacter value.
            contactsHelper.loadAvatar("", it, this@BackgroundPage.firstCharacter())
        }

        // The answer-style fragment uses the "ans_style" preference, falling back to
        // "AS_MATERIAL_3" when there is no app context or no stored value. Any exception is
        // swallowed, so updateCategoryIndicators still runs.
        try {
            val app = AppContextHolder.app
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.welneDexContainer.id,
                    WelneDexFragmentFactory.create(
                        styleName = if (app != null) {
                            ViewUtils.getSharedPreferences(app).getString(
                                "ans_style",
                                "AS_MATERIAL_3"
                            ) ?: "AS_MATERIAL_3"
                        } else {
                            "AS_MATERIAL_3"
                        }
                    ),
                    "answer_style"
                )
                .commit()
        } catch (err: Exception) {
        }
        updateCategoryIndicators()
    }

    /**
     * Reads the saved config each time. The category marker shows only for CB_CATEGORY, and the
     * image/video marker only for CB_SINGLE with MEDIA_IMAGE or MEDIA_VIDEO; for example,
     * CB_SINGLE with MEDIA_VIDEO shows the second marker and hides the first.
     */
    fun updateCategoryIndicators() {

        val settings = CallScreenSettings.loadCallConfig()
        with(binding) {
            ViewUtils.setVisible(categorySelected,
                settings.type == "CB_CATEGORY"
            )
            ViewUtils.setVisible(
                imageVideoSelected,
                settings.type == "CB_SINGLE" && (settings.mediaType == "MEDIA_IMAGE" || settings.mediaType == "MEDIA_VIDEO")
            )
        }
    }

    /**
     * Frees playback resources while the page is hidden; onResume rebuilds the preview through
     * refreshMediaPreview.
     */
    override fun onStop() {
        super.onStop()
        cancelTimer()
        releasePlayer()
    }

    /**
     * The BackgroundCallback events are received but take no action here.
     */
    override fun onShown() {
    }

    override fun onDismissed() {
    }

    override fun onFailed() {
    }

    override fun onCompleted() {
    }

    fun setupObservers() {
    }

    fun remindMe(view: View) {
    }


    /**
     * Saving is gated on shouldRestrict, which is true only when the paywall applies and the
     * config requires pro. Under restriction a video gets the video pro dialog, anything else gets
     * the general one, and nothing is saved. Without restriction the config is stored and the page
     * refreshes.
     */
    fun saveCallConfig(type: String, path: String) {
        ViewUtils.logDebug("New Call Config : Type - $type Path - $path")

        val shouldRestrict = TrialManager.shouldShowPaywall() && joltConfig.requiresPro()

        if ((shouldRestrict && type == "MEDIA_VIDEO")) {
            showProDialog(R.string.customize_screen_pro_video_message, null)
        } else {
            if (shouldRestrict) showProDialog(R.string.customize_screen_pro_message, null)
            if (!shouldRestrict) {
                var movedPath = path
                // Images are moved out of their source folder into the media directory for their
                // type, and the new path is stored; for example, ".../CROP_1.jpeg" becomes
                // "<mediaDir>/CROP_1.jpeg". Videos keep the path they were given.
                if (type == "MEDIA_IMAGE") {
                    val sourceFile = File(path)
                    val mediaDir = File(CacheFiles.getMediaDir(type))
                    val targetFile = File(mediaDir, sourceFile.name)
                    CacheFiles.moveFile(
                        sourceFile.parent,
                        sourceFile.name,
                        mediaDir.absolutePath
                    )
                    movedPath = targetFile.absolutePath
                }

                val config: CallScreenConfig = CallScreenSettings.loadCallConfig()
                config.setTypeMedia(type, movedPath)
                // A video background rings with the system ringtone only when that setting is on.
                if (type == "MEDIA_VIDEO" && settings.useSystemRingtoneForVideo()) config.setRingingSystem()
                // manually_added is true only for images.
                CallScreenSettings.saveCallConfig(
                    config,
                    manually_added = (type == "MEDIA_IMAGE")
                )
                // Indicators and preview are refreshed right away, so the page shows the new
                // choice without waiting for a resume.
                updateCategoryIndicators()
                ViewUtils.showToast(this, getString(R.string.customization_success_message))
                loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
                refreshMediaPreview()
            }
        }
    }


    /**
     * A category config starts BackgroundPageImageScan in a coroutine. Otherwise the preview
     * follows mediaType, and any type other than MEDIA_IMAGE or MEDIA_VIDEO leaves the current
     * preview as it is.
     */
    fun refreshMediaPreview() {
        cancelTimer()
        val loadedConfig = CallScreenSettings.loadCallConfig()
        if (loadedConfig.type == "CB_CATEGORY") {
            val name = loadedConfig.categoryName
            lifecycleScope.launch {
                BackgroundPageImageScan(name, this@BackgroundPage)
            }
        } else {
            when (loadedConfig.mediaType) {
                "MEDIA_IMAGE" -> {
                    val path = loadedConfig.mediaPath
                    showImagePreview(path)
                }

                "MEDIA_VIDEO" -> {
                    val path = loadedConfig.mediaPath
                    showVideoPreview(path)
                }
            }
        }
    }


    /**
     * The ad dialog opened by openCrop is dismissed before resultCode is checked, so a cancelled
     * crop also closes it. Only RESULT_OK results are routed: crops to saving, and request codes 0
     * and 1 to openCrop and startVideoTrim.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissAdDialog()
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    dismissAdDialog()
                    // The crop output URI is turned into a file path inside a coroutine; a null
                    // path shows an error instead of saving.
                    val uri = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                    uri?.let {
                        lifecycleScope.launch {
                            val path = MediaCopier.getPath(it)
                            if (path != null) {
                                ViewUtils.logDebug("Result image - $it")
                                ViewUtils.logDebug("Result image path - $path")
                                // Shared media asks about a contact first, while media picked
                                // in-page is saved for all calls.
                                if (fromShare) {
                                    showContactPicker(path, "MEDIA_IMAGE")
                                } else {
                                    saveCallConfig("MEDIA_IMAGE", path)
                                }
                            } else {
                                ViewUtils.showError(this@BackgroundPage)
                            }
                        }
                    }
                }

                0 -> {
                    val selectedUri = data?.data
                    selectedUri?.let { openCrop(it) }
                }

                1 -> {
                    val selectedUri = data?.data
                    selectedUri?.let {
                        startVideoTrim(it)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
