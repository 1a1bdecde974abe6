package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.view.View
import androidx.media3.decoder.DecoderInputBuffer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.room.E_2
import androidx.room.J_2
import androidx.room.Q_2
import com.google.android.gms.internal.measurement.zzng
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1
import options.Option

class RoomHelpers: td.a_2, P0.w_2, s7.t0_2 {

    override fun a() {
    }

    override fun b(formatHolder: L0.q0_2?, buffer: DecoderInputBuffer?, readFlags: Int): Int {
        // Always writes the flag 4 into the buffer and reports -4 to the caller.
        buffer!!.a = 4
        return -4
    }

    override fun zza(): Any {
        return zzng.zzq().toInt()
    }

    companion object {

        @JvmStatic
        suspend fun getCoroutineContext(db: E_2, inTransaction: Boolean): CoroutineContext {
            val context: CoroutineContext
            // In compatibility mode a transaction runs on the transaction context and other work
            // on the query context; otherwise the database scope's context is used.
            if (db.`inCompatibilityMode$room_runtime_release`()) {
                coroutineContext.get(Q_2.a)
                context = if (inTransaction) db.`getTransactionContext$room_runtime_release`() else db.queryContext
            } else {
                context = db.coroutineScope.Q()
            }
            return context
        }

        @JvmStatic
        fun performBlocking(db: E_2, inTransaction: Boolean, isReadOnly: Boolean, block: Function1<Any?, Any?>): Any? {
            // Blocking access is refused on the main thread and inside a suspending transaction.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return V1.r_2.a(Z1.b_2(db, null, block, isReadOnly, inTransaction))
        }

        @JvmStatic
        suspend fun performSuspending(db: E_2, block: Function1<Any?, Any?>, isReadOnly: Boolean, inTransaction: Boolean): Any? {
            // When a transaction is already open in compatibility mode, the current connection is
            // reused instead of switching context.
            if (db.`inCompatibilityMode$room_runtime_release`() && db.isOpenInternal() && db.inTransaction()) {
                return db.`useConnection$room_runtime_release`(isReadOnly, Z1.e_2(db, null, block, inTransaction, isReadOnly))
            }
            val context = getCoroutineContext(db, inTransaction)
            return lf.h_2.e(context, Z1.c_2(db, null, block, isReadOnly, inTransaction))
        }

        @JvmStatic
        fun query(db: E_2, sqLiteQuery: J_2, copyIfPartial: Boolean): Cursor {
            var query = db.query(sqLiteQuery, null)
            if (copyIfPartial && query is AbstractWindowedCursor) {
                val windowedCursor = query
                val rowCount = windowedCursor.count
                // Without a window every row counts as present, so no copy is made.
                val count = if (windowedCursor.hasWindow()) windowedCursor.window.numRows else rowCount
                // The window holds only part of the result, so the rows are copied into memory
                if (count < rowCount) {
                    // The original cursor is closed once its rows are copied and the in-memory
                    // copy is returned.
                    query.use {
                        val matrixCursor = MatrixCursor(query.columnNames, query.count)
                        while (query.moveToNext()) {
                            val objArr = arrayOfNulls<Any>(query.columnCount)
                            for (i in 0 until query.columnCount) {
                                // The type codes follow Cursor: 0 null, 1 integer, 2 float, 3
                                // string, 4 blob.
                                when (query.getType(i)) {
                                    0 -> objArr[i] = null
                                    1 -> objArr[i] = query.getLong(i)
                                    2 -> objArr[i] = query.getDouble(i)
                                    3 -> objArr[i] = query.getString(i)
                                    4 -> objArr[i] = query.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            matrixCursor.addRow(objArr)
                        }
                        return matrixCursor
                    }
                }
            }
            return query
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: b2.a_2) {
            val mutableListOf = ArrayList<String>()
            val query = connection.U0("SELECT name FROM sqlite_master WHERE type = 'trigger'")
            query.use {
                while (query.M0()) {
                    mutableListOf.add(query.e0(0))
                }
            }
            // Names are collected first and the query closed, so no trigger is dropped while the
            // trigger query is still open.
            for (triggerName in mutableListOf) {
                // Only triggers with the content-sync prefix are dropped; all other triggers stay.
                if (triggerName.startsWith("room_fts_content_sync_", false)) {
                    D0.p_2.a(connection, "DROP TRIGGER IF EXISTS ${triggerName}")
                }
            }
        }

        @JvmStatic
        fun showChangeRinger(titleRes: Int, context: Context) {
            val action = RingerDialogAction(titleRes, 0, context)
            val builder = MaterialAlertDialogBuilder(context, 2132148731)
            // Written before the dialog is created so that the built dialog picks up this setting.
            builder.setCancelable(false)
            action.invoke(builder)
            builder.create().show()
        }

        @JvmStatic
        fun ringerOptions(context: Context): ArrayList<Option> {
            // Options are listed in the order 1, 0, 2, so an option's position does not match its
            // value.
            val ringerItemList = ArrayList<Option>()
            ringerItemList.add(Option(1, context.getString(2132083840)))
            ringerItemList.add(Option(0, context.getString(2132084445)))
            ringerItemList.add(Option(2, context.getString(2132084205)))
            return ringerItemList
        }

        @JvmStatic
        fun findNavController(view: View?): NavController {
            // Only the first match is taken; when nothing matches an IllegalStateException names
            // the view.
            return Navigation.findNavController(view!!)
        }
    }

}
