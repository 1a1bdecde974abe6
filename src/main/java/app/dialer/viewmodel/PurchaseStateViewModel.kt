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

    /** The store's product offers, as the last product query returned them. */
    val products = androidx.lifecycle.MutableLiveData<List<com.android.billingclient.api.ProductDetails>>(emptyList())

    fun updateProductList(list: List<com.android.billingclient.api.ProductDetails>) {
        products.value = list
    }
}
