package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import kotlinx.coroutines.launch

class CateogoryViewModel(
    private val repo: CategoriesRepo,
    private val assignedContactsRepo: AssignedContactsRepo,
):ViewModel() {

    /**
     * Each call starts its own coroutine in the view model's scope, so it is cancelled when the
     * view model is cleared.
     */
    fun insertCategory(categories: Categories){
        viewModelScope.launch {  repo.insertCategory(categories) }
    }

    fun updateCategoryTime(categories: Categories){
        viewModelScope.launch {  repo.updateCategoryTime(categories) }
    }

    fun updateCtuneCategory(categories: Categories, unsplashPhotos: Map<String, UnsplashPhoto>){
        viewModelScope.launch {  repo.updateCtuneCategory(categories, unsplashPhotos) }
    }

    /**
     * Both removals run one after the other in a single coroutine, so the assigned contacts for
     * this id are removed before the category itself.
     */
    fun deleteCategory(db_id: String){
        viewModelScope.launch {
            assignedContactsRepo.removeAssignedContacts(db_id)
            repo.removeCategories(db_id)
        }
    }

    fun removeMultipleAssignedContacts(assignedContacts: List<AssignedContacts>){
        viewModelScope.launch {
            assignedContactsRepo.removeMultipleAssignedContacts(assignedContacts)
        }
    }
}
