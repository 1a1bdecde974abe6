/*
 * Collects every callUpdates emission into a CallUpdateCollector for the activity; the call
 * suspends for as long as collection runs.
 */
package app.incall.support

import app.events.CallEventBus
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import kotlinx.coroutines.CoroutineScope

class ListenForBackgroundCollector(private val activity: MainCallActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallEventBus.callUpdates.collect(CallUpdateCollector(activity))
    }
}
