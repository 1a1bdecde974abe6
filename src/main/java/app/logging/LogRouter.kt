/*
 * Fans logging out to a set of trees: one TreeDispatcher in the companion forwards each level call
 * to every LogTree in the volatile trees array. The dispatcher, log and tree fields hold that same
 * object, and the static log and tag functions reach it too. tag writes a tag into each tree's
 * thread-local slot and then returns the dispatcher, so the tag affects later calls on that
 * thread. LogTree declares seven level methods for trees to implement, plus short aliases that
 * route onto them.
 */
package app.logging

class LogRouter {
    companion object {

        @JvmField
        val dispatcher: TreeDispatcher = TreeDispatcher()

        /** The dispatcher under the names some callers use. */
        @JvmField
        val log: TreeDispatcher = dispatcher

        @JvmField
        val tree: TreeDispatcher = dispatcher

        /**
         * Unlike LogTree.log, which records at error level, this static form records at debug
         * level.
         */
        @JvmStatic
        fun log(message: String?, vararg args: Any?) = dispatcher.logDebug(message, *args)

        init {
            ArrayList<LogTree>()
        }

        @JvmField
        @Volatile
        var trees: Array<LogTree> = emptyArray()

        @JvmStatic
        fun tag(
            tag: String?
        ): TreeDispatcher {
            val dispatcher = dispatcher
            // Only the calling thread's slot in each tree changes, and nothing here clears it
            // again. Passing null sets the slot to null.
            for (t in trees) {
                t.tag.set(tag)
            }

            return dispatcher
        }
    }


    class TreeDispatcher : LogTree() {
        override fun logVerbose(message: String?, vararg args: Any?) {
            for (t in trees) {
                // The spread passes the original arguments on as separate varargs rather than as
                // one nested array.
                t.logVerbose(message, args = *args)
            }
        }

        override fun logDebug(message: String?, vararg args: Any?) {
            for (t in trees) {
                t.logDebug(message, args = *args)
            }
        }

        override fun logError(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.logError(t, message, args = *args)
            }
        }

        override fun logInfo(message: String?, vararg args: Any?) {
            for (t in trees) {
                t.logInfo(message, args = *args)
            }
        }

        override fun logWarn(message: String?, vararg args: Any?) {
            for (t in trees) {
                t.logWarn(message, args = *args)
            }
        }

        override fun logFatal(message: String?, vararg args: Any?) {
            for (t in trees) {
                t.logFatal(message, args = *args)
            }
        }

        override fun logUnknown(vararg args: Any?) {
            for (t in trees) {
                t.logUnknown(args = *args)
            }
        }

    }

    abstract class LogTree {
        /**
         * The tag is kept per tree and per thread, so a tag set by one thread is not seen by other
         * threads.
         */
        @JvmField
        val tag: ThreadLocal<String?> = ThreadLocal()

        abstract fun logVerbose(message: String?, vararg args: Any?)
        abstract fun logDebug(message: String?, vararg args: Any?)
        abstract fun logError(t: Throwable?, message: String?, vararg args: Any?)
        abstract fun logInfo(message: String?, vararg args: Any?)
        abstract fun logWarn(message: String?, vararg args: Any?)
        abstract fun logFatal(message: String?, vararg args: Any?)
        abstract fun logUnknown(vararg args: Any?)

        // The short names callers use for the levels above.
        fun d(message: String?, vararg args: Any?) = logDebug(message, *args)
        fun info(message: String?, vararg args: Any?) = logInfo(message, *args)
        fun log(message: String?, vararg args: Any?) = logError(null as Throwable?, message, *args)
        fun logError(message: String?, vararg args: Any?) = logError(null as Throwable?, message, *args)
        fun error(message: String?, vararg args: Any?) = logError(null as Throwable?, message, *args)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = logError(t, message, *args)
    }
}
