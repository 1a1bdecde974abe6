/*
 * Runs call-update collection only while the activity is at least STARTED: repeatOnLifecycle
 * restarts it on each start, cancels it on stop and suspends until the lifecycle is destroyed.
 */
package app.incall.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import kotlinx.coroutines.CoroutineScope

class ListenForBackgroundCoroutine(private val activity: MainCallActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = activity.lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, ListenForBackgroundCollector(activity))
    }
}
