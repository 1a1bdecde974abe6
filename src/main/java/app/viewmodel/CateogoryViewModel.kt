/*
 * Forwards category and assigned-contact changes to their repositories, each in a coroutine on
 * viewModelScope. Every call therefore returns at once, reports no result and is cancelled if the
 * ViewModel is cleared first.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CateogoryViewModel(
    val categoriesRepo: CategoriesRepo,
    val assignedContactsRepo: AssignedContactsRepo,
):ViewModel() {

    fun insertCategory(categories: Categories){
        viewModelScope.launch {  categoriesRepo.addObretiaCategorie(categories) }
    }

    /** Saves a new category and downloads its photos, the Unsplash ones by their details. */
    fun addCategoryWithPhotos(categories: Categories, unsplashPhotos: Map<String, UnsplashPhoto>){
        viewModelScope.launch {  categoriesRepo.addObretiaCategorie(categories, unsplashPhotos) }
    }

    fun updateCategoryTime(categories: Categories){
        viewModelScope.launch {  categoriesRepo.updateCategoryTime(categories) }
    }

    fun updateCtuneCategory(categories: Categories, unsplashPhotos: Map<String, UnsplashPhoto>){
        viewModelScope.launch {  categoriesRepo.updateCtuneCategory(categories, unsplashPhotos) }
    }

    /**
     * Assignments for db_id are removed first. The category is then looked up on the IO dispatcher
     * through getObretiaCategorieByName with the same db_id and removed only if found, so a
     * missing category still loses its assignments.
     */
    fun deleteCategory(db_id: String){
        viewModelScope.launch {
            assignedContactsRepo.removeFromAssignedContacts(db_id)
            withContext(Dispatchers.IO) { categoriesRepo.getObretiaCategorieByName(db_id) }?.let { categoriesRepo.removeCategory(it) }
        }
    }

    /**
     * The whole list goes to the repository in one call.
     */
    fun removeMultipleAssignedContacts(assignedContacts: List<AssignedContacts>){
        viewModelScope.launch {
            assignedContactsRepo.removeMultipleAssignedContacts(assignedContacts)
        }
    }
}
