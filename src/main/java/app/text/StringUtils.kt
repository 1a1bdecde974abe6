/*
 * Static wrappers over Kotlin's trim and trimEnd, so Java code can call them.
 */
package app.text

/** String trimming helpers the dialogs and share actions call. */
object StringUtils {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /**
     * Removes only a trailing run of c, so "a//" with '/' gives "a".
     */
    @JvmStatic
    fun trimTrailing(text: String, c: Char): String = text.trimEnd(c)
}
