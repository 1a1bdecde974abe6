/*
 * Removes the given category through categoriesRepo within a suspending call.
 */
package app.viewmodel

import com.zenvovo.phoneapp.data.model.Categories

suspend fun CateogoryViewModel.removeCategory(category: Categories) {
    categoriesRepo.removeCategory(category)
}
