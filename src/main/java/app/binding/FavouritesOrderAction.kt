/*
 * Two no-argument callbacks. Each builds a new helper from its stored target and kind and runs it
 * at once: PopupDismisser when a drag starts, FavouritesOrderTask when a drag ends.
 */
package app.binding

/**
 * The favourites adapter's drag callback for a row starting to move: any open popup of a row is
 * dismissed through [PopupDismisser] with the same target and kind.
 */
class FavouritesOrderAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        PopupDismisser(target, kind).invoke()
    }
}

/** The favourites adapter's drag end: the order now shown is saved through [FavouritesOrderTask]. */
class FavouritesChangedAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        FavouritesOrderTask(target, kind).invoke()
    }
}
