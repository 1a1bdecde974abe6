/*
 * Shows one category's media in a two-column grid and lets the user add items from several pickers
 * or delete a selection of them. The ordered list imagePaths is the shared state: every change to
 * it calls updateCategory, which writes the list into the category as a comma-joined string and
 * saves it through the view model, and then setAdapterImages, which diffs the grid against a copy
 * of the list. Selection lives in the adapter's checkedPositions, which hold indices into
 * imagePaths. toggleSelection only changes them while an action mode is open. The action mode is
 * started from the edit menu item and closed by its callback, which clears the selection again.
 */
package com.zenvovo.phoneapp.ui.activities.background

import app.ui.adapters.PhotoAdapter
import app.ui.adapters.PhotoDiffCallback
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import app.backup.PhotoDetailsStore
import app.backup.TrialManager
import app.backup.VideoDetailsStore
import databinding.ViewCategoriesBinding
import app.callscreen.CacheFiles
import helpers.RemoteConfig
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.callbacks2.MenuClickListener
import app.util.file.MediaCopier
import pexels.video.Video
import app.categories.callbacks.PexelsLinkOpener
import app.categories.callbacks.RefreshCategoryImageClickListener
import app.categories.callbacks.UnsplashLinkOpener
import app.categories.callbacks.ViewCategoriesBase
import app.contactpicker.CategoryPickSheet
import utils.logDebug
import utils.makeVisible
import utils.openPicker
import utils.photoKey
import utils.showToast
import app.viewmodel.CateogoryViewModel as CategoryViewModel

class ViewCategories : ViewCategoriesBase(),
    PhotoAdapter.PhotoEventListener, CategoryPickSheet.PickListener {
    private lateinit var binding: ViewCategoriesBinding
    var category: Categories? = null
    private var adapter: PhotoAdapter? = null
    private var actionModeCallback: ActionModeCallback? = null
    private var actionMode: ActionMode? = null
    /**
     * Picked UnsplashPhoto objects keyed by photoKey(). The map is passed with the category on
     * every save, and an entry is dropped when its key is deleted from imagePaths.
     */
    private val selectedPhotos = mutableMapOf<String, UnsplashPhoto>()
    /**
     * Keys or file paths in display order, seeded from category_images in onCreate; checked
     * positions in the adapter index into this list.
     */
    private val imagePaths = arrayListOf<String>()
    private val viewModel: CategoryViewModel by viewModels()

    @Inject
    lateinit var unsplashDetails: PhotoDetailsStore

    @Inject
    lateinit var pexelsDetails: VideoDetailsStore
    /**
     * Matched in onActivityResult to read the "VIDEOS_LIST" result.
     */
    private val videoRequestCode = 109
    /**
     * Used as the action mode title and as the snackbar text when delete is pressed with nothing
     * checked.
     */
    private fun getMediaTypeLabel(): String {
        return getString(
            if (category?.doesContainsVideo() == true) R.string.album_videos_upper_case
            else R.string.album_images_upper_case
        )
    }

    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.reed_categories_action_menu, menu)
            return true
        }

        /**
         * Runs again on every ActionMode.invalidate(), so each title update in toggleSelection
         * also refreshes the whole grid; returning false reports that the menu itself was not
         * changed.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            binding.fab.hide()
            adapter?.let {
                it.selectionEnabled = true
                it.notifyDataSetChanged()
            }
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.delete -> {
                    // Three outcomes: nothing checked shows the media label, every item checked is
                    // refused so the category keeps at least one item, otherwise a confirm dialog
                    // opens. For example, with 4 items, checking all 4 is refused and checking 3
                    // asks for confirmation.
                    if (adapter?.checkedPositions?.size() == 0) {
                        RemoteConfig.showSimpleSnackbar(
                            this@ViewCategories,
                            getMediaTypeLabel()
                        )
                    } else if (adapter?.checkedPositions?.size() == imagePaths.size) {
                        RemoteConfig.showSimpleSnackbar(
                            this@ViewCategories,
                            getString(R.string.category_must_have_one_item)
                        )
                    } else {
                        val confirmDelete: (MaterialAlertDialogBuilder) -> Unit = { builder ->
                            builder.setMessage(getString(R.string.are_you_sure_delete_selected_media))
                            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                                val photosList = adapter?.checkedPositions ?: return@setPositiveButton
                                val totalItems = photosList.size()
                                //deleting item from last to avoid index errors
                                for (i in totalItems - 1 downTo 0) {
                                    // With checked keys 1 and 3 in [a,b,c,d], index 3 is removed
                                    // first, giving [a,b,c], then index 1, giving [a,c]; in the
                                    // other order, index 3 would no longer exist.
                                    val idx = photosList.keyAt(i)
                                    val generatedKey = imagePaths[idx]
                                    selectedPhotos.remove(generatedKey)
                                    imagePaths.removeAt(idx)
                                }
                                // Saves and refreshes before finish(), and finish() then runs
                                // onDestroyActionMode, which clears the checks and shows the fab
                                // again.
                                updateCategory()
                                setAdapterImages(imagePaths)
                                mode.finish()
                            }
                            builder.setNegativeButton(android.R.string.cancel, null)
                        }
                        val builder = MaterialAlertDialogBuilder(
                            this@ViewCategories,
                            R.style.AlertDialogTheme
                        )
                        // Only the OK and Cancel buttons can close the dialog.
                        builder.setCancelable(false)
                        confirmDelete(builder)
                        builder.create().show()
                    }
                    true
                }

                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            adapter?.let {
                it.checkedPositions.clear()
                it.selectionEnabled = false
                it.notifyDataSetChanged()
            }
            actionMode = null
            binding.fab.show()
        }

    }

    /**
     * Does nothing when no action mode is open. Otherwise it flips the checked state of one
     * position and redraws only that item.
     */
    private fun toggleSelection(position: Int) {
        actionMode?.let {
            adapter?.let { adapter ->
                if (adapter.checkedPositions.get(position, false)) {
                    adapter.checkedPositions.delete(position)
                } else {
                    adapter.checkedPositions.put(position, true)
                }
                adapter.notifyItemChanged(position)
            }

            val itemSize = adapter?.checkedPositions?.size()
            // The mode closes when the last check is removed; otherwise the title shows the count,
            // so two checks with one removed shows "1".
            if (itemSize == 0) {
                it.finish()
            } else {
                it.title = itemSize.toString()
                it.invalidate()
            }
        }
    }

    /**
     * Copies the picked media into compressed files, moves each one into the category's directory
     * and appends the new path. An empty pick or a null category adds nothing, but the category is
     * still saved and the grid refreshed while the ad dialog is shown.
     */
    private val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { pickMedia ->
            lifecycleScope.launch {
                showAdDialog()
                val compressedImages = MediaCopier.compressImages(this@ViewCategories, pickMedia)
                category?.let { category ->
                    compressedImages.forEach { path ->
                        val imageFile = File(path)
                        val destDir = File(CacheFiles.getCategoryDir(category.category_name))
                        // The destination keeps the original file name, and the path is recorded
                        // only after the move so that it points at the new location.
                        val destFile = File(destDir, imageFile.name)
                        CacheFiles.moveFile(imageFile.parent, imageFile.name, destDir.absolutePath)
                        imagePaths.add(destFile.absolutePath)
                    }
                }
                updateCategory()
                setAdapterImages(imagePaths)
                dismissAdDialog()
            }
        }

    /**
     * Stores the current image paths in the category and saves it.
     */
    private fun updateCategory() {
        // The same comma format is read back by split(",") in onCreate and onPhotoEvent.
        category?.category_images = imagePaths.joinToString(",")
        // The save runs in lifecycleScope, so it is bound to this activity's lifecycle; the string
        // above is set on the category before the save starts.
        lifecycleScope.launch {
            category?.let {
                viewModel.updateCtuneCategory(it, selectedPhotos)
            }
        }
    }

    /**
     * Needs a non-null category because of the !! uses. isRandom chooses both the album or
     * collection title and the icon, and datetime becomes a relative "created" time.
     */
    fun bindCategoryInfo() {
        binding.categoryInfoCard.makeVisible()
        val isAlbumCategory = category!!.isRandom
        val displayDate = getString(
            R.string.created_relative_time,
            DateUtils.getRelativeTimeSpanString(category!!.datetime)
        )
        val title = if (isAlbumCategory) getString(R.string.album_category) else getString(
            R.string.collection_category
        )
        val infoText = "$title $displayDate"
        binding.categoryInfoText.text = infoText

        val iconRes = if (isAlbumCategory) {
            R.drawable.ic_auto_fix_on_24
        } else {
            R.drawable.collections
        }

        binding.categoryIcon.setImageResource(iconRes)
    }

    /**
     * Stays null until onCreate builds the adapter.
     */
    val photoAdapter: PhotoAdapter? get() = adapter

    /** Removes the checked photos from the category; safe off the main thread, the views update on it. */
    fun doDelete() = runOnUiThread {
        // Returns without changes when there is no adapter; the removal follows the same
        // last-to-first order as the dialog path.
        val checked = adapter?.checkedPositions ?: return@runOnUiThread
        // From the last checked index down, so earlier indices stay valid.
        for (i in checked.size() - 1 downTo 0) {
            val idx = checked.keyAt(i)
            selectedPhotos.remove(imagePaths[idx])
            imagePaths.removeAt(idx)
        }
        updateCategory()
        setAdapterImages(imagePaths)
        // Closes the selection mode if one is open, which also clears the checks.
        actionMode?.finish()
    }

    /**
     * The copy gives the adapter its own list, so later edits to imagePaths cannot change
     * photoIds. The diff is computed from the adapter before photoIds is replaced, and only then
     * dispatched.
     */
    private fun setAdapterImages(list: ArrayList<String>) {
        val adapterPaths = arrayListOf<String>()
        adapterPaths.addAll(list)
        adapter?.let {
            val result = DiffUtil.calculateDiff(PhotoDiffCallback(it, adapterPaths))
            it.photoIds = adapterPaths
            result.dispatchUpdatesTo(it)
        }
    }

    /**
     * Accept opens the external photo picker; any other choice launches the system multi-picker
     * for images and videos.
     */
    override fun onChoice(choice: CategoryPickSheet.Choice) {
        when (choice) {

            is CategoryPickSheet.Choice.Accept ->
                this.openPicker()

            else ->
                pickMultipleMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    )
                )
        }
    }

    override fun onPhotoEvent(event: PhotoAdapter.PhotoEvent) {
        when (event) {
            is PhotoAdapter.PhotoEvent.PhotoLongClicked -> {
                // toggleSelection ignores a long click unless an action mode is already open.
                toggleSelection(event.position)
            }

            is PhotoAdapter.PhotoEvent.SelectionChanged -> {
                if (actionMode != null) {
                    toggleSelection(event.position)
                } else {
                    // Reads category_images rather than imagePaths; the two match after each
                    // updateCategory call.
                    val imagesArray = category?.category_images!!.split(",")
                    val imagesList = ArrayList(imagesArray)
                    val intent = Intent(this, FullscreenImageViewer::class.java)
                    intent.putExtra("CAT_NAME", category?.category_name)
                    intent.putExtra("images", imagesList)
                    intent.putExtra("start_position", event.position)
                    intent.putExtra("should_center_crop", true)
                    startActivity(intent)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 102 carries UnsplashPhoto objects under "EXTRA_PHOTOS". Each photo is
        // stored under its photoKey() and that key is appended as an item.
        if (resultCode == RESULT_OK && requestCode == 102) {
            showAdDialog()

            val photos = data?.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
            photos?.let {
                it.forEach { photo ->
                    selectedPhotos[photo.photoKey()] = photo
                    imagePaths.add(photo.photoKey())
                }
                updateCategory()
            }
            // The grid is refreshed even when no photos came back.
            setAdapterImages(imagePaths)
            dismissAdDialog()
        }
        //Pexels video picker
        if (resultCode == RESULT_OK && requestCode == videoRequestCode) {
            val videos = data?.getParcelableArrayListExtra<Video>("VIDEOS_LIST")
            if (!videos.isNullOrEmpty()) {
                fun logVideoHandling(videos: List<Video>) {
                    logDebug("Total videos received : ${videos.size}")
                }

                logVideoHandling(videos)

                // A video whose pickVideoFile() or link is null becomes an empty-string entry.
                val videoPaths = videos.map { video ->
                    video.pickVideoFile()?.link.orEmpty()
                }

                // Calculate the total count after adding video paths
                val totalCountAfterAddition = imagePaths.size + videoPaths.size

                // At most 10 items are allowed. For example, with the category holding 7 items and 5
                // videos picked, only 3 are added and the snackbar reports that 3 of 10 can be
                // chosen.
                if (totalCountAfterAddition <= 10) {
                    // If total count after addition is less than or equal to 10, add all video paths
                    imagePaths.addAll(videoPaths)
                } else {
                    // If total count after addition exceeds 10, add only the necessary number of video paths
                    val canAddCount = (10 - imagePaths.size).coerceAtLeast(0)
                    // The count is clamped at zero: with 12 items already present, 10 - 12 = -2
                    // becomes 0, so nothing is added and the snackbar reports 0.
                    imagePaths.addAll(videoPaths.take(canAddCount))
                    RemoteConfig.showSimpleSnackbar(
                        this,
                        getString(R.string.you_can_select_up_to, canAddCount, 10)
                    )
                }

                setAdapterImages(imagePaths)
                updateCategory()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closes with a toast when the extra is missing or its image list is empty, and returns
        // before any view setup.
        this.category = this.intent.getParcelableExtra("category")
        if (category == null || category!!.category_images!!.isEmpty()
        ) {
            finish()
            showToast(getString(R.string.internal_error))
            return
        }
        setupToolbar(
            toolbar = binding.includedLayout.toolbar,
            title = category?.category_name.orEmpty()
        )
        bindCategoryInfo()
        binding.categoryInfoCard.setOnClickListener(RefreshCategoryImageClickListener())
        // imagePaths and the adapter's imagesList are filled from the same split but are separate
        // lists.
        val imagesArray = category?.category_images!!.split(",")
        imagePaths.addAll(imagesArray)
        val imagesList = ArrayList(imagesArray)
        val imageListResult = viewModel.categoriesRepo.getObretiaCategories()
        // When a category with the same name arrives, it replaces the current object and the info
        // card is redrawn. imagePaths is not reloaded, so later saves write the local list onto
        // the refreshed object.
        imageListResult?.observe(this) { categories ->
            categories?.firstOrNull { it.category_name == category?.category_name }?.let {
                category = it
                bindCategoryInfo()
            }
        }
        val presenter = UnsplashLinkOpener(this)
        val pexelsLinkOpener = PexelsLinkOpener(this)
        adapter = PhotoAdapter(
            this,
            imagesList,
            this,
            presenter,
            pexelsLinkOpener,
            unsplashDetails,
            pexelsDetails
        )
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener(MenuClickListener(this))
        actionModeCallback = ActionModeCallback()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only categories with owner "category_owner_user" and type "category_custom" get the edit
        // menu and the add button; for all others the menu is cleared and the fab hidden.
        if (category?.category_owner == "category_owner_user"
            && category?.category_type == "category_custom"
        ) {
            binding.fab.show()
            this.menuInflater.inflate(R.menu.reed_categories_menu, menu)
        } else {
            binding.fab.hide()
            menu?.clear()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.finish()
            R.id.reed_categories_edit -> {
                // Editing is blocked with the pro dialog only when both the paywall check and the
                // config's pro requirement hold.
                val isRestricted = TrialManager.shouldShowPaywall()
                        && joltConfig.requiresPro()

                if (isRestricted) {
                    showProDialog(R.string.upload_more_than_5_images_msg, null)
                }

                if (!isRestricted) {
                    // A second tap reuses the open mode instead of starting another one;
                    // invalidate() then reruns onPrepareActionMode, which turns selection on.
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(actionModeCallback!!)
                    }
                    actionMode?.title = getMediaTypeLabel()
                    actionMode?.invalidate()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
