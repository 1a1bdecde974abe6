/*
 * For example, sameText("Ab", "aB") is true and sameText(null, "") is false.
 */
package text

/** Null-safe text comparisons. */
object StringUtils2 {
    /** Whether both texts are equal ignoring case; two nulls are equal. */
    @JvmStatic
    fun sameText(a: CharSequence?, b: CharSequence?): Boolean =
        if (a == null || b == null) a == b else a.toString().equals(b.toString(), ignoreCase = true)

    /**
     * Another name for sameText, with the same result.
     */
    @JvmStatic
    fun isSameText(a: CharSequence?, b: CharSequence?): Boolean = sameText(a, b)
}
