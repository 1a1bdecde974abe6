/*
 * Forwards a single category to categoriesRepo for adding, suspending until it returns.
 */
package app.viewmodel

import com.zenvovo.phoneapp.data.model.Categories

suspend fun CateogoryViewModel.addObretiaCategorie(category: Categories) {
    categoriesRepo.addObretiaCategorie(category)
}
