/*
 * get and of(owner) return the same lifecycleScope, which is cancelled when the owner is
 * destroyed; of(viewModel) returns viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope tied to a screen's lifecycle or to a view model. */
object LifecycleScope {
    @JvmStatic
    fun get(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun of(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun of(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
