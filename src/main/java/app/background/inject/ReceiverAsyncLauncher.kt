/*
 * Runs a suspending block on Dispatchers.IO for a BroadcastReceiver and keeps the broadcast
 * pending until the block ends.
 */
package app.background.inject

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ReceiverAsyncLauncher {

    @JvmStatic
    fun runAsync(
        receiver: BroadcastReceiver,
        block: suspend CoroutineScope.() -> Unit
    ) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // goAsync must be called while onReceive is still running, and the finally calls finish
        // even if block throws.
        val pr = receiver.goAsync()

        scope.launch {
            try {
                block()
            } finally {
                pr.finish()
            }
        }
    }
}
