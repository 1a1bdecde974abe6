/*
 * A suspending block that reads the blocked numbers on the launching coroutine's dispatcher and
 * posts them, so observers get the list on the main thread.
 */
package app.dialer.viewmodel

import app.dialer.calls.AppUtils
import kotlinx.coroutines.CoroutineScope

/** Reloads the blocked numbers into the view model's list, on the scope it is launched in. */
class SearchBlock(private val viewModel: DialerViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.favourites.postValue(AppUtils.getBlockedNumbers(viewModel.contactsHelper.context))
    }
}
