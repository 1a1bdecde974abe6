/*
 * Passes a whole list of categories to categoriesRepo in one suspending call.
 */
package app.viewmodel

import com.zenvovo.phoneapp.data.model.Categories

suspend fun CateogoryViewModel.addObretiaCategories(categories: List<Categories>) {
    categoriesRepo.addObretiaCategories(categories)
}
