/*
 * Calls `owner.lookup(number)` when invoked and passes the result to `callback`.
 */
package app.contacts.callbacks

class DeferredLookup(
    val callback: (Any?) -> Unit,
    val owner: ContactsHelper,
    val number: String,
) : () -> Unit {

    override fun invoke() {
        callback(owner.lookup(number))
    }

}
