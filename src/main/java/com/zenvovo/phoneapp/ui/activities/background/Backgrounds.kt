/*
 * Activity screen where the user picks the call-screen background: a single image, video or audio
 * file, a category, or a saved configuration, and assigns content to contacts. Picked media first
 * goes through a crop or trim step. Then applyMediaSelection checks the paywall, moves images into
 * the media directory, records the config and persists it through CallScreenSettings. Finally
 * applyCallScreenConfig refreshes the previews, the category grid and the saved-config grid.
 * Results arrive both through registered result launchers and through legacy request codes in
 * onActivityResult, and LiveData observers set up in onCreate rebuild the lists whenever the
 * repositories emit.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.model.ContactPickerData
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.adapters.AssignedContactsAdapter
import app.callbacks2.ScreenActionClickListener
import app.calls.ListUpdateHandler
import app.ui.wrappers.ActionDispatcher
import app.ui.adapters.CallScreenConfigAdapter
import app.ui.adapters.CategoryPickerAdapter
import utils.EventLogger
import app.categories.callbacks.BackgroundsBase
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.contacts.callbacks.ContactsHelper
import databinding.ActivityManageProfileBinding
import helpers.StringHelper
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import app.viewmodel.CallConfigViewModel
import app.util.file.MediaCopier
import app.backup.TrialManager
import app.contactpicker.AssignContactContentPicker
import sheets.CallConfigSheet
import app.contactpicker.CategoryOptionSheet
import app.contactpicker.AssignContactContentPickerFragment as ContactSettingsSheet
import app.media.time.AudioTrimmerBuilder
import app.media.time.TrimMode
import app.media.time.VideoTrimmerBuilder
import utils.AnalyticsEvent
import utils.ViewUtils
import java.io.File

/**
 * The two sheets this activity opens report back through onChoice (category sheet) and onResult
 * (saved-config sheet).
 */
class Backgrounds : BackgroundsBase(), CategoryOptionSheet.ChoiceListener, CallConfigSheet.Listener {

    /**
     * Assigned in onCreate. updateSelectedPreviews and updateCategoryList read it, so neither may
     * run before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityManageProfileBinding
    private var categoryAdapter: CategoryPickerAdapter? = null
    /**
     * Replaced by a new instance on every assigned-contacts emission in onCreate.
     */
    var assignedAdapter: AssignedContactsAdapter? = null
    private val viewModel: CategoryViewModel by viewModels()
    private val callConfigViewModel: CallConfigViewModel by viewModels()

    /**
     * Dereferenced with !! inside the assigned-contacts observer, so it must be non-null by the
     * time that observer first fires.
     */
    var helper: ContactsHelper? = null
    /**
     * Set when a category tile is tapped, just before CategoryOptionSheet opens. onChoice reads it
     * to know which category the choice applies to.
     */
    private var selectedCategory: Categories? = null
    /**
     * Set when a saved config tile is tapped. onResult then re-applies it or deletes it, and does
     * nothing if it is still null.
     */
    var pendingConfig: CallScreenConfig? = null

    /**
     * Holds the latest observed categories without the leading "add" tile, which
     * updateCategoryList prepends on every rebuild.
     */
    val categoryList = arrayListOf<Categories>()

    /**
     * Built on first access, from onCreate or applyCallScreenConfig, both on the main thread, so
     * no synchronisation is used. defaultConfig tells the adapter which saved config is currently
     * active.
     */
    private val lazyAdapter = lazy(LazyThreadSafetyMode.NONE) {
        CallScreenConfigAdapter(emptyList(), this, glideApp) { config ->
            pendingConfig = config
            CallConfigSheet(this).show(supportFragmentManager, null)
        }.apply {
            defaultConfig = CallScreenSettings.loadCallConfig()
        }
    }

    private val VIDEO_TRIM_REQUEST = 456
    private val AUDIO_TRIM_REQUEST = 789

    /**
     * A cancelled pick delivers a null Uri, so nothing happens. Otherwise the image goes to UCrop
     * for cropping.
     */
    val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { startImageTrim(it) }
        }

    /**
     * A cancelled trim is ignored silently. A successful result that lacks the path extra shows an
     * error toast instead of saving anything.
     */
    private val audioTrimLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val path = result.data?.extras?.getString("trimmed_video_path")
                if (path != null) {
                    applyMediaSelection("MEDIA_AUDIO", path)
                } else {
                    ViewUtils.showErrorToast(this)
                }
            }
        }

    /**
     * Same handling as the audio launcher, but the path is saved as a video background.
     */
    private val videoTrimLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val path = result.data?.extras?.getString("trimmed_video_path")
                if (path != null) {
                    applyMediaSelection("MEDIA_VIDEO", path)
                } else {
                    ViewUtils.showErrorToast(this)
                }
            }
        }

    /**
     * READ_CONTACTS is requested only after a contact is picked. ContactPermissionListener then
     * reads the chosen contact's name and numbers.
     */
    val contactPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val contactUri: Uri? = result.data?.data
                Dexter.withContext(this).withPermission(Manifest.permission.READ_CONTACTS)
                    .withListener(ContactPermissionListener(contactUri, this)).check()
            }
        }

    /**
     * The chosen video goes straight to the trimmer; cancelled picks are ignored.
     */
    val mediaPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { startVideoTrim(it) }
            }
        }


    /**
     * Callers save the config before calling this, because the previews and the adapter's
     * defaultConfig are re-read from CallScreenSettings rather than taken from the argument.
     * Failures while refreshing the adapter are only printed; the toast and the full-screen ad
     * still follow.
     */
    fun applyCallScreenConfig(callScreenConfig: CallScreenConfig) {
        updateSelectedPreviews()
        updateCategoryList(categoryList, callScreenConfig)
        lazyAdapter.value.run {
            try {
                defaultConfig = CallScreenSettings.loadCallConfig()
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ViewUtils.showToast(
            this@Backgrounds,
            getString(R.string.text_media_applied)
        )
        loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
    }

    /**
     * The JVM name becomes categoryViewModel, while Kotlin callers, including the nested
     * listeners, still call getViewModel().
     */
    @JvmName("categoryViewModel")
    fun getViewModel(): CategoryViewModel {
        return viewModel
    }

    /**
     * A contact with no phone numbers is rejected before any sheet opens. isNew is true when
     * coming from the contact picker and false when re-editing through
     * AssignedContactActionListener. The sheet's callback refreshes the single-media previews.
     */
    fun assignContact(contacts: AssignedContacts, isNew: Boolean) {
        if (contacts.contactNumbers().isEmpty()) {
            ViewUtils.showToast(this, getString(R.string.invalid_contact_no_assign))
            return
        }
        AssignContactContentPicker.Factory.create(contacts, isNew) { updateSelectedPreviews() }
            .show(supportFragmentManager, "set_something")
    }

    /**
     * The ad dialog shown here is dismissed in onActivityResult when the crop result arrives. The
     * destination file name comes from the current time in milliseconds, and UCrop.start runs back
     * on the main thread because it launches an activity.
     */
    fun startImageTrim(uri: Uri) {
        ViewUtils.logEvent(AnalyticsEvent("IMAGE_TRIM_STARTED"))
        showAdDialog()

        lifecycleScope.launch(Dispatchers.IO) {
            val destination = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}.jpg"))

            // The crop result comes back in onActivityResult with request code 69
            withContext(Dispatchers.Main) {
                UCrop.of(uri, destination).start(this@Backgrounds)
            }
        }
    }

    /**
     * The trimmer options are set before prepare(), and prepare() runs before the intent is built.
     * The trimmed path comes back through videoTrimLauncher.
     */
    fun startVideoTrim(uri: Uri) {
        ViewUtils.logEvent(AnalyticsEvent("VIDEO_TRIM_STARTED"))
        val builder = VideoTrimmerBuilder(uri.toString()).apply {
            options.repeatMode = TrimMode.MIN_MAX_DURATION
            options.positions = longArrayOf(5, 40)
            options.enabled = true
        }
        builder.prepare()
        videoTrimLauncher.launch(builder.createIntent(this))
    }

    /**
     * The paywall applies only when TrialManager wants it and the config requires pro. A video
     * type gets the video dialog; any other type, including the empty string passed by onResult
     * and onChoice, gets the contact-image dialog. For example, "MEDIA_AUDIO" behind the paywall
     * shows the contact-image dialog and returns true, and callers stop there.
     */
    fun isMediaBlocked(type: String): Boolean {
        var isPaywall = TrialManager.shouldShowPaywall() && joltConfig.requiresPro()
        if (isPaywall && type == "MEDIA_VIDEO") {
            showProDialog(R.string.video_pro, null)
            return true
        }
        if (isPaywall) {
            showProDialog(R.string.contact_image_pro, null)
        }
        return isPaywall
    }

    /**
     * The checkmarks appear only for a single-media config of image or video type. Audio and
     * category configs leave both hidden.
     */
    fun updateSelectedPreviews() {
        val config = CallScreenSettings.loadCallConfig()
        ViewUtils.setVisible(
            binding.imageSelected,
            config.type == "CB_SINGLE" && config.mediaType == "MEDIA_IMAGE"
        )
        ViewUtils.setVisible(
            binding.videoSelected,
            config.type == "CB_SINGLE" && config.mediaType == "MEDIA_VIDEO"
        )
    }

    /**
     * The paywall check comes before any file is moved, so a blocked image stays in the cache.
     * Only images are relocated, keeping their file name. For example, a crop at cacheDir/123.jpg
     * becomes mediaDir/123.jpg, and that new path is stored. Video and audio paths are stored
     * exactly as received.
     */
    fun applyMediaSelection(mediaType: String, mediaPath1: String) {
        var path = mediaPath1
        ViewUtils.logDebug("New Call Config : Type - $mediaType Path - $path")
        if (isMediaBlocked(mediaType)) return
        if (mediaType == "MEDIA_IMAGE") {
            val sFile = File(path)
            val targetPath = File(CacheFiles.getMediaDir(mediaType))
            val dFile = File(targetPath, sFile.name)
            CacheFiles.moveFile(sFile.parent, sFile.name, targetPath.absolutePath)
            path = dFile.absolutePath
        }

        val config = CallScreenConfig().apply { setTypeMedia(mediaType, path) }
        // Kept in the saved-config list (configsList), where it can be applied again or removed.
        callConfigViewModel.callConfigRepo.addOldCallConfig(config)
        CallScreenSettings.saveCallConfig(config, false, false, mediaType == "MEDIA_IMAGE")
        applyCallScreenConfig(config)
    }

    /**
     * Rebuilds the grid with an "add" tile first and moves the active category to the second slot.
     * For example, categories [A, B, C] with C active give [ADD, A, B, C], which becomes [ADD, C,
     * A, B]. At most six tiles are shown, so "view all" appears once there are more than five real
     * categories.
     */
    fun updateCategoryList(
        categories: ArrayList<Categories>,
        scConfig: CallScreenConfig
    ) {
        val list = arrayListOf<Categories>()
        list.add(Categories(category_type = "CAT_ADD"))
        list.addAll(categories)
        if (scConfig.type == "CB_CATEGORY") {
            val categoryName = scConfig.categoryName
            val index = list.indexOfFirst { it.category_name == categoryName }
            if (index >= 0 && list.size > 1) {
                val dc = list.removeAt(index)
                list.add(1, dc)
            }
        }
        val limitList = list.take(6)
        ViewUtils.setVisible(binding.viewAllCategories, list.size > 6)
        // The adapter and grid are created once; later emissions only swap the shown list.
        if (categoryAdapter == null) {
            // Tapping a tile remembers it in selectedCategory and opens the option sheet, whose
            // answer comes back in onChoice.
            categoryAdapter = CategoryPickerAdapter(true, limitList, this, glideApp) {
                selectedCategory = it
                CategoryOptionSheet().apply { listener = this@Backgrounds }.show(supportFragmentManager, null)
            }
            binding.categoriesList.run {
                layoutManager = GridLayoutManager(this@Backgrounds, 3)
                adapter = categoryAdapter
            }
        } else {
            categoryAdapter!!.updateCategories(limitList)
        }
    }

    /**
     * Opens this app's system details page so the user can grant a permanently denied permission.
     * If no activity can handle the intent, a toast is shown instead.
     */
    fun startAppSettings() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        try {
            startActivityForResult(intent, 101)
        } catch (e: Exception) {
            ViewUtils.showToast(this, getString(R.string.unable_to_open_settings))
        }
    }

    /**
     * Saved re-stores the tapped config with a fresh lastUpdatedOn, provided the paywall allows
     * it. Removed deletes the config's media file, using the trimmed path, and then its database
     * row.
     */
    override fun onResult(result: CallConfigSheet.Result) {
        when (result) {
            is CallConfigSheet.Result.Saved -> {
                pendingConfig?.let { config ->
                    if (isMediaBlocked("")) return
                    config.lastUpdatedOn = System.currentTimeMillis()
                    CallScreenSettings.saveCallConfig(config, false, false, true)
                    applyCallScreenConfig(config)
                }
            }
            is CallConfigSheet.Result.Removed -> {
                pendingConfig?.let { config ->
                    CacheFiles.deleteRecursively(File(config.mediaPath.trim()))
                    callConfigViewModel.removeFromCallConfig(config.db_id)
                }
            }
        }
    }

    /**
     * The ad dialog is dismissed for every result, cancelled ones included, which pairs it with
     * the showAdDialog in startImageTrim. Results other than RESULT_OK are otherwise ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissAdDialog()
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                0 -> data?.data?.let { startImageTrim(it) }
                1 -> data?.data?.let { startVideoTrim(it) }
                // Code 2 comes from the chooseAudio button. The audio trimmer returns through
                // audioTrimLauncher, not back to this method.
                2 -> data?.data?.let { uri ->
                    ViewUtils.logEvent(AnalyticsEvent("AUDIO_TRIM_STARTED"))
                    AudioTrimmerBuilder(uri.toString()).apply {
                        options.repeatMode = TrimMode.MIN_MAX_DURATION
                        options.positions = longArrayOf(5, 40)
                        options.enabled = false
                    }.start(this, audioTrimLauncher)
                }
                // Crop result from UCrop
                69 -> {
                    dismissAdDialog()
                    var croppedPath: String? = null
                    // UCrop returns the cropped file's Uri under this extra. If it is absent, the
                    // crop result is dropped without a message.
                    val outputUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (outputUri != null) {
                        // The Uri is resolved to a file path inside a lifecycle-bound coroutine on
                        // the main dispatcher. A null path shows an error toast rather than
                        // saving.
                        lifecycleScope.launch {
                            val path = MediaCopier.getPath(outputUri)
                            if (path != null) {
                                croppedPath = path
                                ViewUtils.logDebug("Result image - $outputUri")
                                ViewUtils.logDebug("Result image path - $croppedPath")
                                val imagePath = croppedPath
                                if (imagePath != null) {
                                    applyMediaSelection("MEDIA_IMAGE", imagePath)
                                } else {
                                    ViewUtils.showErrorToast(this@Backgrounds)
                                }
                            } else {
                                ViewUtils.showErrorToast(this@Backgrounds)
                            }
                        }
                    }
                }
                // The trimmed video path is expected under "media_file". If it is missing, an
                // error toast is shown and nothing is saved.
                VIDEO_TRIM_REQUEST -> {
                    val path = data?.extras?.getString("media_file")
                    ViewUtils.logDebug("Trimed Video - $path")
                    if (path != null) {
                        applyMediaSelection("MEDIA_VIDEO", path)
                    } else {
                        ViewUtils.showErrorToast(this)
                    }
                }
                // The recorder's file is saved as an audio background through the same paywall and
                // persistence path as picked media.
                AUDIO_TRIM_REQUEST -> {
                    val path = data?.extras?.getString("media_file")
                    ViewUtils.logDebug("Trimed Audio - $path")
                    if (path != null) {
                        applyMediaSelection("MEDIA_AUDIO", path)
                    } else {
                        ViewUtils.showErrorToast(this)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the observers and updateSelectedPreviews below, since all
        // of them touch views.
        binding = ActivityManageProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.backgrounds))
        // Each emission replaces the cached list and rebuilds the grid against the currently saved
        // config, so the active category stays in the second slot.
        viewModel.categoriesRepo.getObretiaCategories()?.observe(this) { categories ->
            categoryList.clear()
            categoryList.addAll(categories)
            updateCategoryList(categoryList, CallScreenSettings.loadCallConfig())
        }
        binding.configsList.run {
            layoutManager = GridLayoutManager(this@Backgrounds, 3)
            adapter = lazyAdapter.value
        }
        viewModel.assignedContactsRepo.getAllAssignedContacts()?.observe(this) { contacts ->
            assignedAdapter = AssignedContactsAdapter(this, helper!!) { ActionDispatcher(this, 2)(it) }
            binding.selectedContacts.adapter = assignedAdapter
            ListUpdateHandler(this, 2)(contacts)
        }
        callConfigViewModel.callConfigRepo.getAllOldCallConfig()?.observe(this) { configs ->
            lazyAdapter.value.run { items = configs?.filterNotNull().orEmpty(); notifyDataSetChanged() }
        }
        binding.imageLayout.setOnClickListener {
            imagePickLauncher.launch("image/*")
        }
        binding.videoLayout.setOnClickListener {
            mediaPickLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"))
        }
        binding.chooseAudio.setOnClickListener {
            // This uses legacy request code 2, which onActivityResult routes to the audio trimmer.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 2)
        }
        // The recorder hands its file back under "media_file" (AUDIO_TRIM_REQUEST below); the
        // layout, shared with the profiles screen, keeps the control hidden there.
        ViewUtils.show(binding.recordAudio)
        binding.recordAudio.setOnClickListener { startActivityForResult(Intent(this, com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder::class.java), AUDIO_TRIM_REQUEST) }
        updateSelectedPreviews()
        binding.viewAllCategories.setOnClickListener {
            startActivity(Intent(this, ViewAllCaegories::class.java))
        }
        binding.viewAssignContact.setOnClickListener {
            contactPickLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI))
        }
        binding.viewAllContacts.setOnClickListener(ScreenActionClickListener(this, 2))
    }

    /**
     * Accept saves the selected category as the background, passing whether it contains video.
     * Decline opens ViewCategories for that category. Skip deletes the category after its guards
     * pass.
     */
    override fun onChoice(choice: CategoryOptionSheet.Choice) {
        when (choice) {
            is CategoryOptionSheet.Choice.Accept -> {
                selectedCategory?.let { category ->
                    if (isMediaBlocked("")) return
                    val config = CallScreenConfig()
                    config.setTypeCategory(category.category_name)
                    CallScreenSettings.saveCallConfig(config, false, category.doesContainsVideo(), true)
                    applyCallScreenConfig(config)
                }
            }
            is CategoryOptionSheet.Choice.Decline -> {
                startActivity(Intent(this, ViewCategories::class.java).putExtra("category", selectedCategory))
            }
            is CategoryOptionSheet.Choice.Skip -> {
                val category = selectedCategory ?: return
                // Categories owned by the developer cannot be deleted.
                if (category.category_owner == "category_owner_developer") {
                    ViewUtils.showToast(this, getString(R.string.cannot_delete_default_category))
                    return
                }
                selectedCategory?.let { current ->
                    val categoryName = CallScreenSettings.loadCallConfig().categoryName
                    // The category currently in use is protected; names are compared through
                    // StringHelper.isSameName rather than plain equality.
                    if (categoryName != null && StringHelper.isSameName(categoryName, current.category_name)) {
                        ViewUtils.showToast(this, getString(R.string.category_in_use))
                        return
                    }
                }
                // The ad dialog serves as a busy indicator while the contacts using this category
                // are fetched.
                lifecycleScope.launch {
                    showAdDialog()
                    val usedContacts = getViewModel().assignedContactsRepo.getCategoryUsedContacts(category.category_name)
                    dismissAdDialog()
                    // For example, contacts X and Y using the category give the confirm text
                    // followed by used_by filled with "X,Y", joined by a comma without a space.
                    val message = buildString {
                        append(getString(R.string.confirm_delete_category))
                        if (usedContacts.isNotEmpty()) {
                            val contactNames = usedContacts.joinToString(",") { it!!.contact_name }
                            append(getString(R.string.used_by, contactNames))
                        }
                    }
                    MaterialAlertDialogBuilder(this@Backgrounds, R.style.Themed_AlertDialog).apply {
                        // The dialog cannot be dismissed by tapping outside it; only the remove
                        // button deletes the category.
                        setCancelable(false)
                        setMessage(message)
                        setPositiveButton(getString(R.string.text_remove)) { _, _ ->
                            getViewModel().deleteCategory(category.category_name)
                        }
                        setNegativeButton(getString(R.string.text_cancel), null)
                    }.create().show()
                }
            }
        }
    }

    /**
     * Once READ_CONTACTS is granted, reads the picked contact's row for id, name and photo, then
     * queries the phone table by that id to collect every number. The result goes to
     * assignContact.
     */
    class ContactPermissionListener(
        private val uri: Uri?,
        private val backgrounds: Backgrounds
    ) : PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            uri?.let {
                try {
                    ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKED"))
                    var cursor: Cursor?
                    var phone: String?
                    val contactPickerData = ContactPickerData()
                    cursor = backgrounds.contentResolver.query(it, null, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            val imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
                            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
                            contactPickerData.run {
                                contact_id = id ?: ""
                                // A missing display name becomes "#", and a missing id or photo
                                // becomes an empty string.
                                contact_name = name ?: "#"
                                contact_image = imageUri ?: ""
                            }
                            val hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                            // HAS_PHONE_NUMBER arrives as a string such as "1", so it is parsed
                            // before comparing with zero.
                            if (hasPhone.toInt() > 0) {
                                val phoneCursor = backgrounds.contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id ?: ""), null
                                )
                                while (phoneCursor!!.moveToNext()) {
                                    phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    contactPickerData.addContactNumber(phone!!)
                                }
                                phoneCursor.close()
                            }
                        }
                        ViewUtils.logDebug("Contact Picker : $contactPickerData")
                        // If the cursor had no row, the data carries no numbers and assignContact
                        // rejects it with its invalid-contact toast.
                        backgrounds.assignContact(contactPickerData.toAssignedContact(), true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewUtils.showToast(backgrounds, backgrounds.getString(R.string.permission_blocked))
                }
            }
        }

        /**
         * A permanent denial sends the user to the app settings page. A temporary denial, or a
         * null response, shows the rationale toast instead.
         */
        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            response?.let {
                if (it.isPermanentlyDenied) {
                    backgrounds.startAppSettings()
                } else {
                    ViewUtils.showToast(backgrounds, backgrounds.getString(R.string.permission_rationale_denied))
                }
            } ?: run {
                ViewUtils.showToast(backgrounds, backgrounds.getString(R.string.permission_rationale_denied))
            }
        }

        override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
            // The request continues straight away without showing any rationale UI first.
            token?.continuePermissionRequest()
        }
    }

    /**
     * Receives the result of the contact settings sheet for one assigned contact.
     */
    class AssignedContactActionListener(
        private val backgrounds: Backgrounds,
        private val contacts: AssignedContacts
    ) : ContactSettingsSheet.PickerCallback {
        override fun onResult(result: ContactSettingsSheet.PickerResult) {
            when (result) {
                is ContactSettingsSheet.PickerResult.PickerSelected -> {
                    // Reopens the assign sheet for this existing contact, with isNew set to false.
                    backgrounds.assignContact(contacts, false)
                }
                is ContactSettingsSheet.PickerResult.PickerDismissed -> {
                    EventLogger.logEvent("ASSIGNED_CONTACT_REMOVED")
                    // Passes the contact's db_id to deleteCategory on the category view model.
                    backgrounds.getViewModel().deleteCategory(contacts.db_id)
                }
            }
        }
    }
}
