package app.dialer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.backup.PreferenceStore

/**
 * Collection of the flow runs only while the LiveData has active observers.
 */
class PurchaseStateViewModel(
    purchaseStateManager: PreferenceStore
) : ViewModel() {
    // The current purchase state is set right away, later changes follow the flow.
    val purchaseState = purchaseStateManager.purchaseState.asLiveData()
}
