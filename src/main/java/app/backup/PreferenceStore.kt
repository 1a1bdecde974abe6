/*
 * Holds the purchase flow state in a StateFlow and persists it to preferences, so a new instance
 * starts from the last saved state, or from IDLE when none is saved. Every writer goes through
 * setState, which saves first and then publishes.
 */
package app.backup

import androidx.core.content.edit
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreferenceStore(
  private val preferences: JoltPreference,
) {
  /**
   * valueOf throws if the saved name matches no constant.
   */
  private val _state = MutableStateFlow(
    PurchaseFlowState.valueOf(
      preferences.inner.getString(
        "purchase_flow_state",
        "IDLE",
      )!!,
    ),
  )
  /**
   * Both properties expose the same flow.
   */
  val currentState: StateFlow<PurchaseFlowState> = _state
  val purchaseState: StateFlow<PurchaseFlowState> get() = _state

  fun setState(state: PurchaseFlowState) {
    preferences.inner.edit {
      putString("purchase_flow_state", state.name)
      apply()
    }
    _state.value = state
  }

  fun update(state: PurchaseFlowState) = setState(state)

  fun reset() = setState(PurchaseFlowState.IDLE)

  fun markFailed() {
    setState(PurchaseFlowState.FAILED)
  }

}
