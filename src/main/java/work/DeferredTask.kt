/*
 * Runs a deferred call chosen by kind: 0 calls c_2.b on target, and any other kind calls target's
 * G0.
 */
package work

import androidx.work.impl.background.systemalarm.c_2
import com.facebook.login.k_2

class DeferredTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> c_2.b(target as c_2)
            else -> (target as k_2).G0()
        }
    }
}
