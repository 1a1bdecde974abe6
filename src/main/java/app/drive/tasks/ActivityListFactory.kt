/*
 * Supplies a new PackAdapter for the activity on each invoke, paired with ContactCallbacks created
 * with 3.
 */
package app.drive.tasks

import app.contacts.callbacks.ContactCallbacks
import app.ui.adapters.PackAdapter
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

class ActivityListFactory(private val activity: JoltProPackages) : Function0<Any> {
  public override fun invoke(): Any {
    return PackAdapter(activity, ContactCallbacks(activity, 3))
  }
}
