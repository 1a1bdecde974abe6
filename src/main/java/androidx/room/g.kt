package androidx.room

abstract class g<T>(database: E_2) : P_2(database) {

    abstract fun d(statement: c2.f_2, value: T)

    fun e(value: T) {
        val stmt = a()
        try {
            d(stmt, value)
            stmt.S0()
        } finally {
            c(stmt)
        }
    }
}
