package app.welvitro.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import repository.CallManagementRepository

/**
 * Uses AndroidViewModel so the actions can reach the application context for the database.
 */
class ManageCallViewmodel(application: Application) : AndroidViewModel(application) {
    val repository = CallManagementRepository()
}
