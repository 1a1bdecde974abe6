package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.media3.decoder.DecoderInputBuffer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.media3.common.C
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers as dbDropFtsSyncTriggers
import androidx.room.util.performBlocking as dbPerformBlocking
import androidx.room.util.performSuspending as dbPerformSuspending
import androidx.room.util.query as dbQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1
import options.Option

class RoomHelpers: SampleStream {

    // A sample stream that is always at its end: ready, never failing, skipping nothing.
    override fun isReady(): Boolean = true

    override fun skipData(positionUs: Long): Int = 0

    override fun maybeThrowError() {
    }

    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        // Always writes the end-of-stream flag into the buffer and reports a buffer read.
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    // Play services measurement's own flag-supplier lambda that R8 merged here reaches its obfuscated internals; left out (README).

    companion object {

        // Room's own database helpers (androidx.room.util, DBUtil) under this class's names; its
        // getCoroutineContext is internal to Room and has no caller here.
        @JvmStatic
        fun performBlocking(db: RoomDatabase, inTransaction: Boolean, isReadOnly: Boolean, block: (SQLiteConnection) -> Any?): Any? =
            dbPerformBlocking(db, isReadOnly, inTransaction, block)

        @JvmStatic
        suspend fun performSuspending(db: RoomDatabase, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
            dbPerformSuspending(db, isReadOnly, inTransaction, block)

        @JvmStatic
        fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, copyIfPartial: Boolean): Cursor =
            dbQuery(db, sqLiteQuery, copyIfPartial, null)

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) = dbDropFtsSyncTriggers(connection)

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
