/*
 * The listener may be null, so check it before calling onAction.
 */
package app.sheets

/** A sheet whose action button reports to its [listener]. */
interface ActionSheet {
    val listener: Listener?

    interface Listener {
        fun onAction()
    }
}
