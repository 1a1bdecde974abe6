/*
 * Validates arguments by throwing IllegalArgumentException, reads bounded numeric system
 * properties, snaps integers to a stepped progression, converts dp to pixels and builds a bounding
 * RectF from point pairs. Every member lives in the companion object, so callers use them
 * statically and no state is shared. getIntProperty widens to getLongProperty, whose private
 * parser makes a malformed value raise an error rather than a NumberFormatException.
 */
package app.dialer.viewmodel

import android.content.Context
import android.graphics.RectF
import android.widget.EditText
import common.MarkerInterface
import kotlin.math.max
import kotlin.math.min

class ValidationUtils : MarkerInterface {
    companion object {
        const val DEFAULT_VALUE = 0

        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) throw IllegalArgumentException(message)
        }

        /**
         * Last element of the progression from [value] towards [bound] with the given [step].
         */
        fun alignToStep(value: Int, bound: Int, step: Int): Int {
            // Starts at bound and steps back by how far value and bound are out of phase. Example:
            // value 0, bound 10, step 3 gives intMod(10,3)=1 minus intMod(0,3)=0, so 1 is
            // subtracted and 9 is returned, the last of 0, 3, 6, 9. If value has already reached
            // or passed bound, bound is returned unchanged.
            var result = bound
            when {
                step > 0 -> if (value < bound) {
                    result -= intMod(intMod(bound, step) - intMod(value, step), step)
                }
                // Mirror case for a descending progression: value 10, bound 0, step -3 adds 1 and
                // returns 1, the last of 10, 7, 4, 1.
                step < 0 -> if (value > bound) {
                    result += intMod(intMod(value, -step) - intMod(bound, -step), -step)
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
            return result
        }

        private fun intMod(value: Int, mod: Int): Int {
            // Kotlin's % keeps the dividend's sign, so -7 % 3 is -1; adding mod gives 2, keeping
            // the result in 0 until mod.
            val remainder = value % mod
            return if (remainder < 0) remainder + mod else remainder
        }

        fun hasInputType(text: EditText): Boolean {
            return text.inputType != DEFAULT_VALUE
        }

        fun checkNotBlank(sequence: CharSequence?, name: String) {
            if (sequence == null) {
                throw IllegalArgumentException("$name may not be null")
            }
            if (sequence.isBlank()) {
                throw IllegalArgumentException("$name may not be blank")
            }
        }

        fun checkNotEmpty(name: String, collection: Collection<*>?) {
            if (collection == null) {
                throw IllegalArgumentException("$name may not be null")
            }
            if (collection.isEmpty()) {
                throw IllegalArgumentException("$name may not be empty")
            }
        }

        fun checkNotNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name may not be negative")
            }
        }

        fun checkContentLength(length: Long) {
            if (length < 0) {
                throw IllegalArgumentException("Content length may not be negative")
            }
        }


        fun checkNotNull(obj: Any?, name: String) {
            if (obj == null) {
                throw IllegalArgumentException("$name may not be null")
            }
        }

        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name may not be negative or zero")
            }
        }

        fun getLongProperty(
            key: String, defaultValue: Long, min: Long, max: Long
        ): Long {
            // A SecurityException is treated like an unset property, so defaultValue is returned,
            // and defaultValue is not checked against min..max.
            val s = try {
                System.getProperty(key)
            } catch (ignore: SecurityException) {
                null
            }

            return when (s) {
                null -> defaultValue
                else -> when (val result = parseLongDecimal(s)) {
                    null -> error("System property '$key' has unrecognized value '$s'")
                    else -> if (result !in min..max) {
                        error("System property '$key' should be in range $min..$max, but is '$result'")
                    } else result
                }
            }
        }

        fun getIntProperty(
            key: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE
        ): Int {
            // The range check runs on the Long, so with the default Int bounds the narrowing toInt
            // cannot wrap.
            return getLongProperty(key, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }


        /**
         * Like [String.toLong] but with no exceptions.
         */
        private fun parseLongDecimal(s: String): Long? {
            if (s.isEmpty()) return null
            var index = 0
            val first = s[index]
            // Only a leading '+' or '-', both below '0', is taken as a sign, and a lone sign is
            // rejected.
            val isMinus = if (first < '0') {
                if (s.length == 1) return null
                when (first) {
                    '+' -> {
                        index++
                        false
                    }
                    '-' -> {
                        index++
                        true
                    }
                    else -> return null
                }
            } else false

            // Digits accumulate as a negative number because Long.MIN_VALUE has no positive
            // counterpart, so "-9223372036854775808" parses while the same digits without the
            // minus return null.
            val limit = if (isMinus) Long.MIN_VALUE else -Long.MAX_VALUE
            val limitBeforeMul = limit / 10
            var result = 0L

            while (index < s.length) {
                // Parse digit
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) return null
                // Both this check and the next one run before the step they guard, so overflow
                // returns null instead of wrapping.
                if (result < limitBeforeMul) return null
                val next = result * 10
                if (next < limit + digit) return null
                index++
                result = next - digit
            }
            return when {
                isMinus -> result
                else -> -result
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // Example: density 2.0 turns 8 dp into 16 px.
            val density = context.resources.displayMetrics.density
            return dp * density
        }

        fun rectFromPoints(points: FloatArray): RectF {
            val rect = RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY
            )
            // Reads (x, y) pairs from index 1, so a trailing unpaired value is ignored; each
            // coordinate is rounded to one decimal, e.g. 1.26 becomes 1.3.
            for (i in 1..<points.size step 2) {
                val x = Math.round(points[i - 1] * 10.0f) / 10.0f
                val y = Math.round(points[i] * 10.0f) / 10.0f
                rect.left = min(rect.left, x)
                rect.top = min(rect.top, y)
                rect.right = max(rect.right, x)
                rect.bottom = max(rect.bottom, y)
            }
            // With at least one pair, left is already at most right; sort only swaps when no pair
            // was read, which leaves an infinite rect.
            rect.sort()
            return rect

        }
    }
}
