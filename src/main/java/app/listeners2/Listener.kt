/*
 * Declared as a fun interface so a lambda can implement it directly.
 */
package app.listeners2

/** Hears the outcome of a permission request, given the permissions that were asked for. */
fun interface Listener {
    fun onItemsSelected(selected: ArrayList<*>)
}
