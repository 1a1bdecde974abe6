/*
 * Name equality helper that trims both names and ignores case, so " Work " equals "work".
 */
package helpers

/** Name comparison used for category names: case and surrounding spaces do not count. */
object StringHelper {
    fun isSameName(first: String, second: String): Boolean = first.trim().equals(second.trim(), ignoreCase = true)
}
