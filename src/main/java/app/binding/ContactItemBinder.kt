package app.binding

import contacts.Contact

class ContactItemBinder(
    val index: Int,
    val contact: Contact,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val menuItem = p1 as k5.b_2.b_3
        menuItem.d = contact.displayName
        menuItem.e = index
        // A new DragSession is created on every invocation.
        menuItem.a_5 = DragSession()
        return Unit
    }
}
