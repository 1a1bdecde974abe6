package app.callbacks3

import android.content.Context
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

class SingletonManagerProvider(
    val activity: DialerActivityv2,
) : (() -> k8.b_2) {
    override fun invoke(): k8.b_2 {
        // The application context is preferred below so that the shared instance does not hold the
        // activity.
        val context: Context = activity
        // Lazily creates the shared instance once, guarded by the holder class.
        val holder = synchronized(k8.d_2::class.java) {
            // Checked inside the lock so that concurrent first calls create only one instance.
            if (k8.d_2.a == null) {
                val applicationContext = context.applicationContext
                k8.d_2.a = k8.q_2(g6.m_2(applicationContext ?: context))
            }
            k8.d_2.a
        }
        // Reads through the holder that the synchronized block returned.
        return holder.a.zza() as k8.b_2
    }
}
