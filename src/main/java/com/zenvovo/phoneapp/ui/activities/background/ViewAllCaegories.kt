/*
 * Lists categories in a two-column grid behind a leading add tile, and acts on the option chosen
 * for a tapped category. Tapping a tile stores it in selectedCategory and opens
 * CategoryOptionSheet. onChoice then reads that field to do one of three things: set the category
 * as the call screen type (or, in picker mode, return it to the caller), open its detail screen,
 * or delete it after checks. The categories list keeps the latest repository emission so
 * updateCategories can rebuild the order after the call config changes.
 */
package com.zenvovo.phoneapp.ui.activities.background

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui.adapters.CategoryPickerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseActivity
import app.backup.TrialManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import app.ui.binding.RecyclerPanelBinding
import kotlinx.coroutines.launch
import app.categories.callbacks.DeleteCategoryDialogListener
import app.callscreen.CallScreenSettingsHolder as SettingsHolder
import app.contactpicker.CategoryOptionSheet
import utils.ViewUtils
import app.viewmodel.CateogoryViewModel as CategoryViewModel

class ViewAllCaegories : BaseActivity(), CategoryOptionSheet.ChoiceListener {

    /**
     * Set only by the tile tap handler and read by onChoice; Accept and Skip return early when it
     * is null, while Decline passes it on as is.
     */
    @JvmField var selectedCategory: Categories? = null

    val viewModel by viewModels<CategoryViewModel>()
    private lateinit var binding: RecyclerPanelBinding
    /**
     * Holds the latest list from the repository, is replaced on every emission, and is reused when
     * a choice changes the call config.
     */
    val categories: ArrayList<Categories> = ArrayList()
    private var categoriesAdapter: CategoryPickerAdapter? = null
    /**
     * Read from the ACT_AS_PICKER extra. It picks the toolbar title, is passed negated to the
     * adapter, and makes Accept return the category instead of applying it.
     */
    var isPickerMode = false

    private companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing intent counts as not being a picker.
        isPickerMode = intent?.getBooleanExtra("ACT_AS_PICKER", false) ?: false

        setupToolbar(
            binding.includedRow.toolbar,
            getString(
                if (isPickerMode) R.string.select_category else R.string.categories
            )
        )
        // Every emission replaces the stored list and rebuilds the grid against the currently
        // saved call config.
        viewModel.categoriesRepo.getObretiaCategories()?.observe(this) {
            categories.clear()
            categories.addAll(it)
            updateCategories(categories, SettingsHolder.loadCallConfig())
        }
    }


    /**
     * Builds a fresh list with the add tile first and all categories after it, leaving
     * allCategories itself unchanged.
     */
    fun updateCategories(allCategories: ArrayList<Categories>, config: CallScreenConfig) {

        val catsCopy = arrayListOf<Categories>().also { list ->
            list.add(Categories(category_type = "CAT_ADD"))
            list.addAll(allCategories)
        }

        // Move the selected category right behind the add tile when the call screen uses a category
        if (config.type == "CB_CATEGORY") {
            val categoryName = config.categoryName
            // Example: [add, A, B, C] with config category C gives index 3, so C is removed and
            // reinserted at 1, giving [add, C, A, B]. No match gives -1 and the order stays.
            val index = catsCopy.indexOfFirst { it.category_name == categoryName }
            if (index >= 0) {
                if (catsCopy.size > 1) {
                    val element = catsCopy[index]
                    catsCopy.removeAt(index)
                    catsCopy.add(1, element)
                }
            }
        }

        // The adapter and layout manager are set up once, and later calls only hand the new list
        // to the existing adapter.
        if (categoriesAdapter == null) {
            categoriesAdapter = CategoryPickerAdapter(
                !isPickerMode,
                catsCopy,
                this,
                glideApp
            ) { category: Categories ->
                // The "Add category" tile asks photos or videos and opens that category maker.
                if (category.category_type == "CAT_ADD") return@CategoryPickerAdapter app.contactpicker.AddCategoryVideoDialog()
                    .apply { listener = app.categories.callbacks.ViewAllCategoriesClickListener(this@ViewAllCaegories) }.show(supportFragmentManager, "add_bs")
                // Reached only for non-add tiles, because the labelled return above ends the
                // handler once the add sheet is shown.
                selectedCategory = category
                // The sheet reports back to onChoice through this activity.
                val dialog = CategoryOptionSheet().apply { listener = this@ViewAllCaegories }
                dialog.show(supportFragmentManager, "category_options")
            }
            binding.listView.layoutManager = GridLayoutManager(this, 2)
            binding.listView.adapter = categoriesAdapter
        } else categoriesAdapter?.updateCategories(catsCopy)
    }

    override fun onChoice(choice: CategoryOptionSheet.Choice) {
        when (choice) {
            is CategoryOptionSheet.Choice.Accept -> {
                val category = selectedCategory ?: return
                // As a picker (the contact assign sheet's category row) the chosen category goes back to the caller.
                if (isPickerMode) { setResult(RESULT_OK, Intent().putExtra("CATEGORY", category)); finish(); return }
                // The paywall applies only when TrialManager asks for it and joltConfig also
                // requires pro; in that case a pro dialog is shown and nothing is saved.
                var jolt = TrialManager.shouldShowPaywall()
                if (jolt) {
                    jolt = joltConfig.requiresPro()
                }
                when {
                    jolt && "" == "MEDIA_VIDEO" -> showProDialog(R.string.cb_media_pro, null)
                    jolt -> showProDialog(R.string.cb_category_pro, null)
                    else -> {
                        // Saves the category as the call screen type, passing whether it contains
                        // video. It then rebuilds the grid so the category moves to the second
                        // tile, confirms with a toast and shows a full-screen ad.
                        val config = SettingsHolder.loadCallConfig()
                        config.setTypeCategory(category.category_name)
                        SettingsHolder.saveCallConfig(
                            config,
                            false,
                            category.doesContainsVideo(),
                            true
                        )
                        updateCategories(categories, config)
                        ViewUtils.showToast(
                            this@ViewAllCaegories,
                            getString(R.string.call_type_updated)
                        )
                        loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
                        // Runs in viewModelScope, which is tied to the view model rather than to
                        // this activity's lifecycle.
                        viewModel.viewModelScope.launch { viewModel.updateCategoryTime(category) }
                    }
                }
            }

            is CategoryOptionSheet.Choice.Decline -> {
                // Opens ViewCategories with the tapped category under the "category" extra.
                startActivity(
                    Intent(
                        this@ViewAllCaegories,
                        ViewCategories::class.java
                    ).putExtra("category", selectedCategory)
                )
            }

            is CategoryOptionSheet.Choice.Skip -> {
                // Deletion is refused for developer-owned categories and for the category
                // currently saved in the call config, and any other category continues below.
                with(selectedCategory ?: return) {
                    when {
                        category_owner == "category_owner_developer" -> ViewUtils.showToast(
                            this@ViewAllCaegories,
                            getString(R.string.text_obretia_obretia_cannot_delete_message)
                        )

                        SettingsHolder.loadCallConfig().categoryName ==
                            category_name
                         ->
                            ViewUtils.showToast(
                                this@ViewAllCaegories,
                                getString(R.string.cannot_delete_category_in_use)
                            )

                        else -> {
                            lifecycleScope.launch {
                                // The ad dialog stays up while the contacts that use this category
                                // are looked up.
                                showAdDialog()
                                val assignedContacts =
                                    viewModel.assignedContactsRepo.getCategoryUsedContacts(
                                        category_name
                                    )
                                dismissAdDialog()
                                var message =
                                    getString(R.string.dialog_delete_category_description)
                                // When contacts use the category, their names are joined with
                                // commas into the message; for example, Ann and Bo give "Ann,Bo",
                                // and a null entry adds an empty name.
                                if (assignedContacts.isNotEmpty()) {
                                    message += getString(
                                        R.string.text_suffix_delete_assigned_contacts,
                                        assignedContacts.joinToString(",") {
                                            it?.contact_name.orEmpty()
                                        }
                                    )
                                }
                                val builder = MaterialAlertDialogBuilder(
                                    this@ViewAllCaegories,
                                    R.style.AppTheme_AlertDialogLight
                                )
                                // Not cancelable; confirming hands the dialog and the found
                                // contacts to DeleteCategoryDialogListener.
                                builder.setCancelable(false)
                                builder.setTitle(getString(R.string.dialog_conform_delete_obretia))
                                builder.setMessage(message)
                                builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                builder.setPositiveButton(
                                    getString(R.string.confirm)
                                ) { dialog, _ ->
                                    DeleteCategoryDialogListener(
                                        this@ViewAllCaegories,
                                        assignedContacts
                                    ).invoke(dialog)
                                }
                                builder.create().show()
                            }
                        }
                    }
                }
            }
        }
    }
}
