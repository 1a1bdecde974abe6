package app.view.util

import android.content.res.ColorStateList
import android.view.View
import common.MarkerInterface

object ViewHelpers : MarkerInterface {

    /**
     * Returns the color for [stateSet], or null when it equals the default color of the list.
     */
    @JvmStatic
    fun ColorStateList.getColorForStateOrNull(stateSet: IntArray): Int? {
        // Falls back to the default color for unmatched states, so a state mapped explicitly to
        // the default color is also reported as null.
        val color = getColorForState(stateSet, defaultColor)
        return if (color == defaultColor) null else color
    }

    /**
     * Interleaves the characters of two strings and returns the result.
     * @throws IllegalArgumentException if the first string is not as long as the second or one character longer
     */
    @JvmStatic
    fun interleave(stringA: String, stringB: String): String {
        val bldr = StringBuilder(stringA.length + stringB.length)
        val difference = stringA.length - stringB.length
        // Only lengths differing by 0 or 1 are accepted; for example "ace" and "bd" give "abcde".
        if (difference < 0 || difference > 1) throw IllegalArgumentException("Invalid input received")
        for (i in stringA.indices) {
            bldr.append(stringA[i])
            // When the first string is one longer, its last character has no partner and is
            // appended alone.
            if (stringB.length > i) {
                bldr.append(stringB[i])
            }
        }
        return bldr.toString()
    }

    @JvmStatic
    fun rethrowMissingAttribute(view: View, attributeId: Int, lambda: () -> Unit) {
        // Any IllegalArgumentException from the lambda is rethrown with the view's class and the
        // style resource named by attributeId, keeping the original as the cause.
        try {
            lambda()
        } catch (iae: IllegalArgumentException) {
            throw IllegalArgumentException(
                "This ${view::class.java.simpleName} is missing an attribute. " +
                        "Add it to its style, or make the style inherit from ${view.resources.getResourceName(
                            attributeId
                        )}.", iae
            )
        }
    }
}
