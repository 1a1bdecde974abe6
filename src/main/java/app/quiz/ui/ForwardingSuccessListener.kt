/*
 * Adapts a one-argument Kotlin function to a Play services OnSuccessListener, so a task's result
 * can be handled by a lambda.
 */
package app.quiz.ui

import com.google.android.gms.tasks.OnSuccessListener

// Forwards the success result to the given callback.
class ForwardingSuccessListener(
    private val kind: Int,
    private val callback: Function1<Any?, Unit>,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // Both branches pass the result through unchanged, so every kind value behaves the same.
        when (kind) {
            0 -> {
                callback.invoke(result)
            }
            else -> {
                callback.invoke(result)
            }
        }
    }
}
