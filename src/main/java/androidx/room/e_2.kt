/*
 * Base for statement helpers: a subclass gives the SQL through b() and binds one value through
 * a(). e and f prepare that SQL and run it once for a single value or once for each list item.
 */
package androidx.room

import android.os.Parcelable
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class e_2(val a: Int) {
    fun e(connection: SQLiteConnection, parcelable: Parcelable?) {
        if (parcelable == null) {
            return
        }
        // use closes the statement even when binding or stepping throws; the changed-row count is
        // read but not returned.
        connection.prepare(b()).use { statement ->
            a(statement, parcelable)
            statement.step()
        }
        getTotalChangedRows(connection)
    }

    fun f(connection: SQLiteConnection, list: List<*>?) {
        if (list == null) {
            return
        }
        connection.prepare(b()).use { statement ->
            for (item in list) {
                if (item != null) {
                    a(statement, item)
                    statement.step()
                    statement.reset()
                    getTotalChangedRows(connection)
                }
            }
        }
    }

    abstract fun a(statement: SQLiteStatement, value: Any)

    abstract fun b(): String

    abstract fun c(): String

    abstract fun d(): String

    /**
     * Only code 2 builds custom text from d(), a mime type derived from c(), and the class name;
     * other codes fall back to Object.toString.
     */
    override fun toString(): String {
        when (a) {
            2 -> {
                val name = d()
                val mimeType = Td.h_2.d(c())
                return name + "(mimeType=" + mimeType + ", class=" + Td.b_2.b(javaClass, true) + ")"
            }
            else -> return super.toString()
        }
    }
}
