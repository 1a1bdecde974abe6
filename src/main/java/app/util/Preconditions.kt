/*
 * Static precondition checks throw IllegalArgumentException, IllegalStateException,
 * NullPointerException or IndexOutOfBoundsException, with messages built by Guava's
 * Strings.lenientFormat. Beside them sit unrelated helpers: overflow-checked long arithmetic and
 * narrowing, a Joda-Time field range check, a transport-stream clock reference reader and a
 * coroutine resume routine. Every helper sits on the companion with @JvmStatic, so Java callers
 * reach them as static methods of Preconditions. No state is shared; each call stands alone and
 * either returns or throws. The class itself also serves as a Play services result converter.
 */
package app.util

import com.google.android.gms.common.api.Result as ApiResult
import com.google.common.base.Strings
import com.google.android.gms.common.internal.PendingResultUtil
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.updateUndispatchedCompletion
import org.joda.time.IllegalFieldValueException
import org.joda.time.DateTimeFieldType
import androidx.media3.common.util.ParsableByteArray
import kotlin.coroutines.Continuation

class Preconditions : PendingResultUtil.ResultConverter<ApiResult, Any?> {
    /**
     * Every result converts to null, whatever client is passed.
     */
    override fun convert(client: ApiResult): Any? {
        return null
    }

    companion object {
        /**
         * The message comes from obj.toString(); a null obj gives the message "null" through
         * Kotlin's nullable toString.
         */
        @JvmStatic
        fun checkArgument(z: Boolean, obj: Any?) {
            if (!z) {
                throw IllegalArgumentException(obj.toString())
            }
        }

        /**
         * In this overload, the Int one and the matching checkState ones, the condition is the
         * last parameter, not the first. lenientFormat fills each %s in str in turn and appends
         * any leftover arguments in square brackets instead of failing.
         */
        @JvmStatic
        fun checkArgument(str: String, obj: Any?, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(Strings.lenientFormat(str, obj))
            }
        }

        @JvmStatic
        fun checkArgument(z: Boolean, str: String, obj: Any?, obj2: Any?) {
            if (!z) {
                throw IllegalArgumentException(Strings.lenientFormat(str, obj, obj2))
            }
        }

        @JvmStatic
        fun checkArgument(str: String, i: Int, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(Strings.lenientFormat(str, Integer.valueOf(i)))
            }
        }

        @JvmStatic
        fun checkArgument(z: Boolean, str: String, j: Long) {
            if (!z) {
                throw IllegalArgumentException(Strings.lenientFormat(str, java.lang.Long.valueOf(j)))
            }
        }

        @JvmStatic
        fun checkArgument(z: Boolean) {
            if (!z) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Accepts 0 <= i < i2. A negative i is reported first, even when the size is negative too.
         * A non-negative i with a negative size throws IllegalArgumentException instead of
         * IndexOutOfBoundsException. Example: (3, 3) fails with "index (3) must be less than size
         * (3)".
         */
        @JvmStatic
        fun checkElementIndex(i: Int, i2: Int) {
            val str: String
            if (i < 0 || i >= i2) {
                if (i >= 0) {
                    if (i2 >= 0) {
                        str = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2))
                    } else {
                        throw IllegalArgumentException("negative size: $i2")
                    }
                } else {
                    str = Strings.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(i))
                }
                throw IndexOutOfBoundsException(str)
            }
        }

        /**
         * Nothing is returned, so callers keep using their own reference; the message is
         * obj2.toString().
         */
        @JvmStatic
        fun checkNotNull(obj: Any?, obj2: Any?) {
            if (obj == null) {
                throw NullPointerException(obj2.toString())
            }
        }

        /**
         * A position index may equal the size, so (3, 3) passes while (4, 3) fails with "index (4)
         * must not be greater than size (3)".
         */
        @JvmStatic
        fun checkPositionIndex(i: Int, i2: Int) {
            if (i < 0 || i > i2) {
                throw IndexOutOfBoundsException(badPositionIndex(i, i2, "index"))
            }
        }

        /**
         * Checks 0 <= i <= i2 <= i3. The start is blamed first, then the end against the size, and
         * the order complaint is used only when both are in range. Example: (2, 1, 5) gives "end
         * index (1) must not be less than start index (2)", while (2, 7, 5) gives "end index (7)
         * must not be greater than size (5)".
         */
        @JvmStatic
        fun checkPositionIndexes(i: Int, i2: Int, i3: Int) {
            val str: String
            if (i < 0 || i2 < i || i2 > i3) {
                if (i >= 0 && i <= i3) {
                    if (i2 >= 0 && i2 <= i3) {
                        str = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i))
                    } else {
                        str = badPositionIndex(i2, i3, "end index")
                    }
                } else {
                    str = badPositionIndex(i, i3, "start index")
                }
                throw IndexOutOfBoundsException(str)
            }
        }

        /**
         * The checkState overloads mirror checkArgument but throw IllegalStateException.
         */
        @JvmStatic
        fun checkState(z: Boolean) {
            if (!z) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkState(z: Boolean, obj: Any?) {
            if (!z) {
                throw IllegalStateException(obj.toString())
            }
        }

        @JvmStatic
        fun checkState(str: String, obj: Any?, z: Boolean) {
            if (!z) {
                throw IllegalStateException(Strings.lenientFormat(str, obj))
            }
        }

        @JvmStatic
        fun checkState(str: String, i: Int, z: Boolean) {
            if (!z) {
                throw IllegalStateException(Strings.lenientFormat(str, Integer.valueOf(i)))
            }
        }

        /**
         * Builds the out-of-range message shared by the position checks rather than throwing it.
         * It throws only for a negative size with a non-negative index.
         */
        @JvmStatic
        fun badPositionIndex(i: Int, i2: Int, str: String): String {
            if (i < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", str, Integer.valueOf(i))
            }
            if (i2 >= 0) {
                return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2))
            }
            throw IllegalArgumentException("negative size: $i2")
        }

        /**
         * True only for modes 1 and 2.
         */
        @JvmStatic
        fun isCancellableMode(i: Int): Boolean {
            return i == 1 || i == 2
        }

        /**
         * Reads a clock reference from the packet at offset i when its 13-bit field matches i2,
         * and returns the same sentinel for every rejection. The position of e is moved to i and
         * is left wherever reading stopped.
         */
        @JvmStatic
        fun readPcrFromPacket(i: Int, i2: Int, e: ParsableByteArray): Long {
            e.setPosition(i)
            // Four header bytes plus at least one more must remain before anything is read.
            if (e.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val l = e.readInt()
            // Rejects the packet when bit 23 of the header word is set, or when bits 8 to 20 (mask
            // 2096896, shifted down by 8) differ from i2.
            if ((8388608 and l) != 0 || ((2096896 and l) shr 8) != i2) {
                return -9223372036854775807L
            }
            // Bit 5 of the header word must be set. The next byte must then be at least 7 with 7
            // bytes still left, and the byte after it must have bit 4 (value 16) set. The && chain
            // reads bytes as it goes, so a failing test leaves the position advanced.
            if ((l and 32) != 0 && e.readUnsignedByte() >= 7 && e.bytesLeft() >= 7 && (e.readUnsignedByte() and 16) == 16) {
                val bArr = ByteArray(6)
                e.readBytes(bArr, 0, 6)
                // 33-bit clock reference base spread over the first five bytes.
                val j = ((bArr[0].toLong() and 255L) shl 25) or ((bArr[1].toLong() and 255L) shl 17) or
                        ((bArr[2].toLong() and 255L) shl 9) or ((bArr[3].toLong() and 255L) shl 1)
                // The top bit of the fifth byte becomes the lowest bit of the value. Example:
                // bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
                return ((bArr[4].toLong() and 255L) shr 7) or j
            }
            return -9223372036854775807L
        }

        @Suppress("EXPOSED_PARAMETER_TYPE")
        @JvmStatic
        fun resume(
            task: DispatchedTask<*>,
            delegate: Continuation<Any?>,
            undispatched: Boolean
        ) {
            // The task state is taken once. It becomes a failure Result when an exceptional result
            // exists, otherwise a success carrying the task's value.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<Any?>(state))
            }
            // With undispatched set, delegate must be a DispatchedContinuation or the cast throws
            // ClassCastException. The inner continuation is then resumed directly on this thread
            // inside its own thread context.
            if (undispatched) {
                @Suppress("UNCHECKED_CAST")
                val dispatched = delegate as kotlinx.coroutines.internal.DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val context = continuation.context
                // Thread context elements are installed before resuming and restored in finally,
                // so they are undone even if resumeWith throws. When an UndispatchedCoroutine is
                // found and its clearThreadContext returns false, restoring is left to it.
                val oldValue = kotlinx.coroutines.internal.updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion: UndispatchedCoroutine<*>? = if (oldValue !== kotlinx.coroutines.internal.NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        kotlinx.coroutines.internal.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Otherwise the delegate's own resumeWith decides how to resume.
                delegate.resumeWith(result)
            }
        }

        /**
         * Overflow is possible only when both operands share a sign and the sum's sign differs.
         * Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, so j xor j3 is negative while j xor
         * j2 is not, and the call throws.
         */
        @JvmStatic
        fun safeAdd(j: Long, j2: Long): Long {
            val j3 = j + j2
            if ((j xor j3) < 0 && (j xor j2) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $j + $j2")
            }
            return j3
        }

        /**
         * Subtraction overflows only when the operands differ in sign and the result's sign
         * differs from j. Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws, while 5
         * - 7 returns -2.
         */
        @JvmStatic
        fun safeSubtract(j: Long, j2: Long): Long {
            val j3 = j - j2
            if ((j xor j3) < 0 && (j xor j2) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $j - $j2")
            }
            return j3
        }

        /**
         * The Int range is inclusive: 2147483647L returns unchanged, while 2147483648L throws.
         */
        @JvmStatic
        fun safeToInt(j: Long): Int {
            if ((-2147483648L) <= j && j <= 2147483647L) {
                return j.toInt()
            }
            throw ArithmeticException("Value cannot fit in an int: $j")
        }

        /**
         * The bounds i2 and i3 are inclusive. The exception carries the field's name, the value
         * and both bounds.
         */
        @JvmStatic
        fun checkFieldValueRange(field: DateTimeFieldType, i: Int, i2: Int, i3: Int) {
            if (i < i2 || i > i3) {
                throw IllegalFieldValueException(field.name, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3))
            }
        }
    }
}
