/*
 * Runs one of two actions chosen by kind: kind 0 quits a HandlerThread safely, and any other kind
 * makes a GroupDetailFragment handle a back press and then filter its contacts, in that order.
 */
package app.media.tasks

import android.os.HandlerThread
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

class TaggedRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as HandlerThread).quitSafely()
            else -> {
                val fragment = target as GroupDetailFragment
                fragment.apply {
                    fragment.handleBackPress()
                    fragment.filterContacts()
                }
            }
        }
    }
}
