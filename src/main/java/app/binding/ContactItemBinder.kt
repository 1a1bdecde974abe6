/*
 * Fills a popup menu item that shows the contact's display name, writes index into labelColor and
 * gives the item a callback that does nothing.
 */
package app.binding

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import contacts.Contact

class ContactItemBinder(
    val index: Int,
    val contact: Contact,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder
        menuItem.label = contact.displayName
        menuItem.labelColor = index
        menuItem.callback = {}
        return Unit
    }
}
