/*
 * The callback gets a nullable result on success, or the Exception on failure.
 */
package app.tasks

/** Work whose outcome is reported to a [Callback] once it has run. */
class SettableTask {
    interface Callback {
        fun onSuccess(result: Any?)

        fun onFailure(error: Exception)
    }
}
