/*
 * Turns a Runnable into a future through CallbackToFutureAdapter. attachCompleter hands the work
 * to the executor and returns at once, and the completer is settled on the executor's thread.
 */
package work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/**
 * Runs [task] on [executor] and completes the future with null, or with the task's exception.
 * [debugTag] names the future in its toString.
 */
class ExecuteAsyncResolver(
    private val executor: Executor,
    private val debugTag: String,
    private val task: Runnable
) : CallbackToFutureAdapter.Resolver<Void?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
        executor.execute {
            try {
                task.run()
                completer.set(null)
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        return debugTag
    }
}
