/*
 * Logs the integrity dialog's result code when its task succeeds and prints the exception when it
 * fails.
 */
package app.callbacks3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import utils.logDebug

/**
 * Completion of Play services' integrity remediation dialog: the dialog code is logged, a failure
 * printed; the next start checks the verdict again.
 */
class IntegrityDialogCompleteListener(private val activity: DialerActivityv2) : OnCompleteListener<Int> {
    override fun onComplete(task: Task<Int>) {
        // task.result is read only after isSuccessful, because reading the result of a failed task
        // throws.
        if (task.isSuccessful) {
            logDebug("Integrity dialog result ${task.result}")
        } else {
            // A cancelled task is unsuccessful but carries no exception, so nothing is printed for
            // it.
            task.exception?.printStackTrace()
        }
    }
}
