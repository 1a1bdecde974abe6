/*
 * Serves AppRepositories by asking the application's dependency component for the repository on
 * every property read; nothing is cached in this class.
 */
package container

import android.content.Context
import app.di.AppComponent
import app.di.BaseApplication
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import repository.AppRepositories

/** The application's repositories, taken from its app component (one instance of each). */
class AppContainer(override val context: Context) : AppRepositories {
    /**
     * Goes through applicationContext, so an activity or service context works too; an application
     * that is not a BaseApplication makes the cast throw ClassCastException.
     */
    private val component: AppComponent
        get() = (context.applicationContext as BaseApplication).generatedComponent() as AppComponent

    override val categoriesRepo: CategoriesRepo get() = component.categoriesRepo.get()
    override val assignedContactsRepo: AssignedContactsRepo get() = component.assignedContactsRepo.get()
    override val notesRepo: JoltNotesRepo get() = component.joltNotesRepo.get()
}
