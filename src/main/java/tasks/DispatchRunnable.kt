/*
 * Defers one of two actions. Kind 0 hands payload to target as an EventHandler event, and any
 * other kind shows payload as a message on target.
 */
package tasks

import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import utils.ViewUtils

/** Runs one of two deferred actions, chosen by [kind]. */
class DispatchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
	override fun run() {
		when (kind) {
			0 -> (target as EventHandler<Any?>).handle(payload as Event<Any?>)
			else -> ViewUtils.showMessage(target as JoltProPackages, payload as String)
		}
	}
}
