/*
 * Reads cursor columns by name, as static methods for Java and as Kotlin extensions that delegate
 * to them. Each read resolves the column index anew, and getColumnIndexOrThrow throws
 * IllegalArgumentException for a column absent from the cursor.
 */
package app.cursor

import android.database.Cursor

/** Column reads by name; a null text column reads as "". */
object CursorUtils {
    @JvmStatic
    fun getStringValue(cursor: Cursor, key: String): String = cursor.getString(cursor.getColumnIndexOrThrow(key)) ?: ""

    @JvmStatic
    fun getIntValue(cursor: Cursor, key: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(key))

    @JvmStatic
    fun getLongValue(cursor: Cursor, key: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(key))

    /**
     * The short names are plain aliases of the Value methods.
     */
    @JvmStatic
    fun getString(cursor: Cursor, key: String): String = getStringValue(cursor, key)

    @JvmStatic
    fun getInt(cursor: Cursor, key: String): Int = getIntValue(cursor, key)

    @JvmStatic
    fun getLong(cursor: Cursor, key: String): Long = getLongValue(cursor, key)
}

fun Cursor.getStringValue(key: String): String = CursorUtils.getStringValue(this, key)

fun Cursor.getIntValue(key: String): Int = CursorUtils.getIntValue(this, key)

fun Cursor.getLongValue(key: String): Long = CursorUtils.getLongValue(this, key)
