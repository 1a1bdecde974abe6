package app.binding

/**
 * The favourites adapter's drag callbacks (a row moved, the drag ended): the order now shown is
 * saved through [FavouritesOrderTask] with the same target and kind.
 */
class FavouritesOrderAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        FavouritesOrderTask(target, kind).invoke()
    }
}

typealias FavouritesChangedAction = FavouritesOrderAction
