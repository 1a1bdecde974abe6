/*
 * Java-callable helpers for building lists from varargs or arrays, reading a collection's size,
 * parsing digits, reading files and joining paths.
 */
package utils

import java.io.File

/** The list, digit and file-path helpers the code calls as CollectionUtils. */
object CollectionUtils {

    /**
     * listOf, asList and the vararg toList all copy their arguments into a new read-only list; for
     * example, listOf(1, 2) gives [1, 2].
     */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> toList(vararg items: T): List<T> = items.toList()

    /**
     * A vararg parameter is an array on the JVM, so without a different JVM name this overload
     * would clash with the vararg toList.
     */
    @JvmStatic
    @JvmName("arrayToList")
    fun <T> toList(items: Array<out T>): List<T> = items.toList()

    /**
     * Returns a new mutable ArrayList holding the array's items in the same order.
     */
    @JvmStatic
    fun <T> newArrayList(items: Array<out T>): ArrayList<T> = ArrayList(items.toList())

    /** The collection's size, or [default] for an iterable whose size is unknown. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default

    /** The decimal value of a dial-pad digit, -1 for any other character. */
    @JvmStatic
    fun digitValue(c: Char): Int = Character.digit(c, 10)

    /** The file's text, or null when it does not exist. */
    @JvmStatic
    fun readFile(file: File): String? = if (file.exists()) file.readText() else null

    /** A backed-up file name resolved against the restore folder. */
    @JvmStatic
    fun resolvePath(path: String, root: String): String = File(root, path).absolutePath
}
