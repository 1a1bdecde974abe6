/*
 * Returns a newly inflated download screen binding, made with the activity's layout inflater, each
 * time it is invoked.
 */
package app.drive.tasks

import app.ui.binding.DownloadBinding
import com.zenvovo.phoneapp.ui.activities.DownloadFromPlayStoreActivity

class DownloadBindingProvider(private val activity: DownloadFromPlayStoreActivity) :
    Function0<DownloadBinding> {
    override fun invoke(): DownloadBinding {
        val b = DownloadBinding.inflate(activity.layoutInflater)
        return b
    }
}
