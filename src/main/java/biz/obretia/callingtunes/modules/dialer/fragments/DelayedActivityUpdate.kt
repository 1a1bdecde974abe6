/*
 * Hides the keyboard for a SearchFragment, then refreshes contacts on the host after a pause,
 * using a coroutine tied to the fragment's lifecycle.
 */
package biz.obretia.callingtunes.modules.dialer.fragments

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.hideKeyboard

class DelayedActivityUpdate constructor(private val fragment: SearchFragment) {

    fun update() {

        // The coroutine in lifecycleScope is cancelled when the fragment is destroyed, so the
        // delayed refresh never runs after that.
        fragment.lifecycleScope.launch {
            try {
                fragment.hideKeyboard()
                delay(300)
                val activity = fragment.activity
                // After 300 ms the fragment may be detached, so activity can be null; the type
                // check then fails and nothing is refreshed.
                if (activity is DialerActivityv2) {
                    activity.refreshContacts()
                }
            }
            catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }
}
