package app.background.inject

import Se.i_2
import android.content.BroadcastReceiver
import k8.d_2
import lf.H_2
import lf.I_2
import lf.X_2
import lf.h_2

object ReceiverAsyncLauncher {

    /**
     * Starts a coroutine that keeps the receiver's broadcast pending through goAsync until the
     * coroutine finishes.
     */
    @JvmStatic
    fun BroadcastReceiver.runAsync(
        block: suspend H_2.() -> Unit
    ) {
        val scope = I_2.a(i_2.a_2.a_3.d(d_2.b(), X_2.a))
        // goAsync may be called only once per onReceive and must run before onReceive returns, so
        // this launcher can't be reused in the same receive.
        val pr = goAsync()

        h_2.b(scope, null, null, ReceiverCoroutine(block, scope, pr, null), 3)
    }
}
