/*
 * Runs on the timer's own thread and only launches CatImageSetupCoroutine on the screen's
 * lifecycle scope, which stops once the screen is destroyed.
 */
package app.callbacks3

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import java.util.TimerTask
import kotlinx.coroutines.launch

/** Next step of the category slideshow: shows another preview of the same category on the screen's scope. */
class PreviewTimerTask(
    private val activity: ContactDetailActivity,
    private val catMeow: String,
) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launch(block = CatImageSetupCoroutine(catMeow, activity))
    }
}
