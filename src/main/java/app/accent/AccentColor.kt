/*
 * This is a data class, so two values with the same index are equal; of is a static factory for
 * Java callers.
 */
package app.accent

/** One accent (theme colour) choice, by its position in the accent palette. */
data class AccentColor(val index: Int) {
    companion object {
        @JvmStatic
        fun of(index: Int): AccentColor = AccentColor(index)
    }
}
