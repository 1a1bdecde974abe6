/*
 * Helpers for formatting, checking and clearing arrays, plus cached device-feature queries and a
 * coroutine timeout wrapper. The formatters share one layout: elements in square brackets
 * separated by ", ". appendValue recurses through nested object arrays, and the caller's map
 * tracks which arrays are being printed. The feature checks keep their answers in top-level
 * nullable fields, where null means not yet queried, and nothing here resets a stored answer.
 */
package app.helpers

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import core.ErrorReporter
import com.google.android.gms.common.util.PlatformVersion as ApiLevels

/**
 * Formats n elements starting at offset, so offset 1 and n 2 over [a, b, c] give "[b, c]", and n 0
 * gives "[]"; offset plus n past the end throws ArrayIndexOutOfBoundsException.
 */
fun Array<out Any?>.collectionToString(offset: Int, n: Int, thisCollection: Collection<*>): String {
    val sbuf=StringBuilder(n*3+2)
    sbuf.append("[");
    var i=0;
    while(i<n) {
        if(i>0) {
            sbuf.append(", ")
        }
        val o=this[offset+i];
        // Identity, not equals, decides the marker, so a collection that holds itself does not
        // call back into its own toString without end; null elements print as "null".
        if (o === thisCollection) {
            sbuf.append("(this Collection)");
        } else {
            sbuf.append(o);
        }
        i++
    }
    sbuf.append("]");
    return sbuf.toString();
}

/**
 * Throws on the first null among the first count slots and names its index, e.g. [x, null, y] with
 * count 3 fails with "at index 1"; count 0 checks nothing.
 */
fun requireNonNullElements(count: Int, array: Array<out Any?>) {
    for(index in 0 until count) {
        array[index] ?: throw NullPointerException("at index $index")
    }
}

fun Array<out Any?>.arrayMatchesList(offset: Int, count: Int, elements: List<Any?>): Boolean {
    // Differing lengths fail before any element is read; elements compare with ==, so equal but
    // distinct objects match, and so do two nulls.
    if (count != elements.size) return false
    for (index in 0 until count) {
        if (this[offset + index] != elements[index]) {
            return false
        }
    }
    return true
}

fun <T> nullOutRange(fromIndex: Int, toIndex: Int, array: Array<T?>) {
    for (index in fromIndex until toIndex) { array[index] = null }
}

/**
 * Appends null as "null", non-arrays via toString, primitive arrays element by element and object
 * arrays recursively, with seenMap holding the arrays on the current recursion path.
 */
fun appendValue(sb: StringBuilder, o: Any?, seenMap: HashMap<Any, Any?>) {
    if (o == null) {
        sb.append("null")
        return
    }
    val objectClass = o.javaClass
    if (!objectClass.isArray) {
        // A toString that throws is reported through ErrorReporter and replaced by a fixed
        // placeholder, so one bad object does not abort the whole string.
        try {
            sb.append(o.toString())
        } catch (t: Throwable) {
            val msg = "SLF4J: Failed toString() invocation on an object of type [" + o.javaClass.name + "]"
            ErrorReporter.report(msg, t)
            sb.append("[FAILED toString()]")
        }
        return
    }
    // check for primitive array types because they unfortunately cannot be cast to Object[]
    if (o is BooleanArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is ByteArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is CharArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is ShortArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is IntArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is LongArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is FloatArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else if (o is DoubleArray) {
        sb.append('[')
        val len = o.size
        for (i in 0 until len) {
            sb.append(o[i])
            if (i != len - 1) {
                sb.append(", ")
            }
        }
        sb.append(']')
    } else {
        val oArray = o as Array<Any?>
        sb.append('[')
        // an array already being printed further up is shown as "..." to stop endless recursion
        if (!seenMap.containsKey(oArray)) {
            seenMap[oArray] = null
            val len = oArray.size
            for (i in 0 until len) {
                appendValue(sb, oArray[i], seenMap)
                if (i != len - 1) {
                    sb.append(", ")
                }
            }
            // Removing the array once its elements are written keeps the "..." marker to arrays on
            // the current path: for a = [1, a] the result is "[1, [...]]", while one array
            // appearing twice side by side prints in full both times.
            seenMap.remove(oArray)
        } else {
            sb.append("...")
        }
        sb.append(']')
    }
}

/**
 * Calls the method reflectively and discards its result; access failures and exceptions thrown by
 * the method are rethrown wrapped in RuntimeException, while other reflection errors, such as a
 * wrong argument count, propagate unchanged.
 */
fun invokeUnchecked(targetArray: Any?, methodReturning: Method, vararg vs: Any?) {
    try {
        methodReturning.invoke(targetArray, *vs)
    } catch (e: IllegalAccessException) {
        throw RuntimeException(e)
    } catch (e: InvocationTargetException) {
        throw RuntimeException(e)
    }
}

/**
 * Does this device have the cn feature?
 */
@JvmField
var cnFeature: Boolean? = null

/**
 * Does this device have both the services updater and the cn services features?
 */
@JvmField
var servicesUpdaterFeature: Boolean? = null

/**
 * Result of getting the wearable feature.
 */
@JvmField
var wearableFeature: Boolean? = null

@JvmField
var cachedFlagD: Boolean? = null

@JvmField
var cachedFlagE: Boolean? = null

@JvmField
var cachedFlagF: Boolean? = null

/**
 * The package manager is asked only on the first call; later calls return the answer stored in
 * cnFeature.
 */
fun Context.hasCnFeature(): Boolean {
    if (cnFeature == null) {
        cnFeature = packageManager.hasSystemFeature("cn.google")
    }
    return cnFeature!!
}

/**
 * Caches the watch feature; the result depends on the watch feature, the cn feature and the platform checks.
 */
fun Context.isWearableWithoutPlayStore(): Boolean {
    val pm = packageManager
    if (wearableFeature == null) {
        wearableFeature = pm.hasSystemFeature("android.hardware.type.watch")
    }
    // True only when all three hold; the API test passes below Android O or from Android R on, so
    // a watch with the cn feature on API 26 to 29 still gets false.
    return wearableFeature!! && hasCnFeature() && (!ApiLevels.isAtLeastO() || ApiLevels.isAtLeastR())
}

/**
 * Both features are required; && skips the second query when the first feature is absent, and the
 * combined answer is cached as one value.
 */
fun Context.hasServicesUpdaterFeature(): Boolean {
    if (servicesUpdaterFeature == null) {
        servicesUpdaterFeature =
            (packageManager.hasSystemFeature("com.google.android.feature.services_updater") &&
                    packageManager.hasSystemFeature("cn.google.services"))
    }
    return servicesUpdaterFeature!!
}

/**
 * Runs block under withTimeout, which cancels it and throws TimeoutCancellationException once
 * timeMillis elapses; a zero or negative timeMillis times out at once.
 */
suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    return withTimeout(timeMillis, block)
}
