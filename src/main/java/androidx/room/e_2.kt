package androidx.room

import android.os.Parcelable

abstract class e_2(val a: Int) {
    fun e(connection: b2.a_2, parcelable: Parcelable?) {
        if (parcelable == null) {
            return
        }
        connection.U0(b()).use { statement ->
            a(statement, parcelable)
            statement.M0()
        }
        Z1.i_2.d(connection)
    }

    fun f(connection: b2.a_2, list: List<*>?) {
        if (list == null) {
            return
        }
        connection.U0(b()).use { statement ->
            for (item in list) {
                if (item != null) {
                    a(statement, item)
                    statement.M0()
                    statement.reset()
                    Z1.i_2.d(connection)
                }
            }
        }
    }

    abstract fun a(statement: b2.c_2, value: Any)

    abstract fun b(): String

    abstract fun c(): String

    abstract fun d(): String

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
