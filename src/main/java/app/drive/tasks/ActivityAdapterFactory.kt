/*
 * Supplies a new PackAdapter for the activity on each invoke, paired with WebsiteCallbacks created
 * with 1.
 */
package app.drive.tasks

import app.contacts.callbacks.WebsiteCallbacks
import app.ui.adapters.PackAdapter
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class ActivityAdapterFactory(private val activity: JoltProPackages) : Function0<Any> {
  public override fun invoke(): Any {
    return PackAdapter(activity, WebsiteCallbacks(activity, 1))
  }
}
