/*
 * Shows the categories in a two-column grid and, when one is tapped, returns its name to the
 * caller as a RESULT_OK extra under "SELECTED_CATEGORY" and closes. onCreate inflates the binding,
 * sets the toolbar, builds the adapter with an empty list, and only then starts observing, so each
 * list the view model emits replaces the grid contents.
 */
package com.zenvovo.phoneapp.ui.activities.pickers

import app.ui.adapters.CategoryPickerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseActivity
import com.zenvovo.phoneapp.R
import app.ui.binding.CategoryPickerBinding
import app.viewmodel.CateogoryViewModel as CategoryViewModel

class CategoriePickerActivity : BaseActivity() {
    private val viewModel by viewModels<CategoryViewModel>()
    lateinit var categoryPickerAdapter: CategoryPickerAdapter
    private lateinit var binding: CategoryPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)



        val toolbar = binding.emptyState.toolbar
        setupToolbar(toolbar, getString(R.string.categories))
        // The adapter starts with no items and is filled later by observeCategories.
        categoryPickerAdapter = CategoryPickerAdapter(false, emptyList(), this, glideApp) { category ->
            //pass back category name to the caller
            setResult(RESULT_OK, Intent().putExtra("SELECTED_CATEGORY", category.category_name))
            finish()
        }
        with(binding.list) {
            layoutManager = GridLayoutManager(this@CategoriePickerActivity, 2)
            adapter = categoryPickerAdapter
        }
        // This must run after categoryPickerAdapter is assigned, because the observer writes to
        // that lateinit property.
        observeCategories()

    }

    private fun observeCategories() {
        // If getObretiaCategories returns null, nothing is observed and the grid stays empty. A
        // null emission is skipped and the previous list stays shown.
        viewModel.categoriesRepo.getObretiaCategories()
            ?.observe(this) { categories ->
                if (categories != null) {
                    categoryPickerAdapter.updateCategories(categories)
                }
            }
    }

    companion object {
        const val NO_FLAG = 0
    }
}
