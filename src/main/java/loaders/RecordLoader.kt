/*
 * Holds records in a list with a loaded flag and a completion callback.
 */
package loaders

import records.Record

/** Collects loaded records: whoever fills [items] sets [isLoaded] and calls [onLoaded], which runs [listener]. */
open class RecordLoader(private val listener: (() -> Unit)? = null) {
    val items = ArrayList<Record>()
    var isLoaded = false

    open fun onLoaded() {
        // Without a listener, onLoaded does nothing.
        listener?.invoke()
    }
}
