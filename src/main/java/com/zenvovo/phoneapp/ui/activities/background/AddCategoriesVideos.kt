/*
 * Screen where the user builds a video category: it lists video links in a three-column grid,
 * takes a category name from a text field and stores the joined links as a Categories row through
 * the category ViewModel. onCreate inflates and assigns binding, reads picker mode from the intent
 * and wires the toolbar, filter radio group, search button and a categories observer. The binding
 * is used by setCustomVideos and getCategoryNameInput, so those calls must come after onCreate.
 */
package com.zenvovo.phoneapp.ui.activities.background

import viewmodel.PexelVideoViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.PickerResultCallback
import app.contacts.callbacks.DialogCallbacks
import app.categories.callbacks.AddCategoriesVideosActivityBase
import app.categories.callbacks.ItemClickHandler
import app.categories.callbacks.VideosCheckListener
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import app.dialer.dialogs.CallDialogLambda
import pexels.video.Video
import app.ui.adapters.CategoryAdapter
import app.ui.adapters.StringDiffCallback
import app.ui.binding.ListSearchBinding
import app.callbacks2.ClickDispatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import androidx.activity.result.contract.ActivityResultContracts
import utils.showToast
import utils.showError
import utils.textString
import android.os.Bundle

class AddCategoriesVideos : AddCategoriesVideosActivityBase() {

    private val categoriesViewModel: CategoryViewModel by viewModels()
    val videosViewModel: PexelVideoViewModel by viewModels()
    lateinit var binding: ListSearchBinding
    /**
     * Read from the ACT_AS_PICKER extra in onCreate; it decides whether saveCategories closes the
     * screen or shows a dialog.
     */
    private var pickerMode: Boolean = DEFAULT_MODE
    val categoryNames = arrayListOf<String>()
    val selectedVideos = arrayListOf<Video>()

    private var categoriesAdapter: CategoryAdapter? = null
    /**
     * Registered as a property initializer because result launchers have to be registered before
     * the activity reaches STARTED.
     */
    val pickVideosLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this, 2))

    fun saveCategories(type: String, files: List<Video>) {
        //process files
        val categoryFiles = files.mapNotNull { it.pickVideoFile()?.link }
        if (categoryFiles.size >= 0) {
            val categoryFilesText = categoryFiles.joinToString()
            val categoryInput = getCategoryNameInput()
            val categories = Categories(
                category_images = categoryFilesText,
                category_name = categoryInput
            ).apply {
                category_owner = "category_owner_user"
                category_type = type
            }
            categoriesViewModel.insertCategory(categories)
            // In picker mode the screen shows a toast and finishes back to its caller; otherwise a
            // non-cancelable dialog is shown, so it can only be closed through its own buttons.
            if (pickerMode) {
                showToast(this, getString(R.string.category_created))
                finish()
            } else {
                val dialogBuilder = MaterialAlertDialogBuilder(this, 2132148731)
                dialogBuilder.setCancelable(false)
                CallDialogLambda(this, 4).invoke(dialogBuilder)
                dialogBuilder.create().show()
            }
        } else {
            val message = getString(R.string.something_went_wrong_please_try_again)
            showError(this, message)
        }
    }

    companion object {
        private const val DEFAULT_MODE = false
    }

    fun setCustomVideos(list: List<String>) {
        // A new adapter and grid are built when there is no adapter yet or it shows nothing;
        // otherwise the current adapter is updated in place.
        if (binding.itemRecyclerView.adapter == null || binding.itemRecyclerView.adapter?.itemCount == 0) {
            binding.apply {
                itemRecyclerView.layoutManager = GridLayoutManager(this@AddCategoriesVideos, 3)
                categoriesAdapter = CategoryAdapter(
                    this@AddCategoriesVideos,
                    list,
                    Glide.with(this@AddCategoriesVideos),
                    ItemClickHandler(this@AddCategoriesVideos, 0)
                )
                itemRecyclerView.adapter = categoriesAdapter
            }
        } else {
            categoriesAdapter?.let { adapter ->
                val diffResult = DiffUtil.calculateDiff(StringDiffCallback(adapter, list))
                adapter.items = list
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }

    /**
     * Exposed to Java as categoryNameList; a video without a link maps to an empty string, so the
     * result has the same size and order as selectedVideos.
     */
    @JvmName("categoryNameList")
    fun getCategoryNames(): ArrayList<String> {
        return selectedVideos.mapTo(ArrayList(selectedVideos.size)) { it.pickVideoFile()?.link.orEmpty() }
    }

    fun getCategoryNameInput(): String {
        return binding.inputQueryField.textString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
        ListSearchBinding.inflate(layoutInflater).apply {
            // Assigned before anything else in onCreate because the later setup and the methods
            // above read binding.
            binding = this
            setContentView(root)
            val intent = intent
            // A missing intent or extra falls back to DEFAULT_MODE, which is false.
            pickerMode = intent?.getBooleanExtra("ACT_AS_PICKER", DEFAULT_MODE) ?: DEFAULT_MODE
            setupToolbar(toolbar.toolbar, getString(R.string.custom_video))
            radioFilterGroup.setOnCheckedChangeListener(VideosCheckListener(this@AddCategoriesVideos))
            buttonSearchTrigger.setOnClickListener(
                ClickDispatcher(this@AddCategoriesVideos, 3)
            )
            // If the repository returns null, no observer is attached; otherwise the observer is
            // tied to this activity's lifecycle.
            categoriesViewModel.categoriesRepo.getObretiaCategories()?.observe(
                this@AddCategoriesVideos
            ) { DialogCallbacks(this@AddCategoriesVideos, 5)(it) }
        }

    }
}
