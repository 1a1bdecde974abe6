/*
 * Gives access to the app context and the category, assignment and notes repositories.
 */
package repository

import android.content.Context
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo

/** The app's repositories, made once by the application and handed to the work that needs them. */
interface AppRepositories {
    val context: Context
    val categoriesRepo: CategoriesRepo
    val assignedContactsRepo: AssignedContactsRepo
    val notesRepo: JoltNotesRepo
}
