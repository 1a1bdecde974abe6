/*
 * A no-op action for menu items that only need the menu to close.
 */
package menu

/** A popup-menu item that only closes the menu (the popup dismisses itself on any item click). */
class SectionItemAction : () -> Unit {
    override fun invoke() = Unit
}
