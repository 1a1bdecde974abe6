/*
 * Declared as a fun interface so a lambda can serve as the action.
 */
package app.loading

/** Told when the user asks to go on (the verify button's action). */
fun interface FileLoadListener {
    fun onClick()
}
