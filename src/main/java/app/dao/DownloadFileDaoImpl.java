/*
 * Implements download file storage over Room. The delete and insert calls run their operation
 * objects through DBUtil.performSuspending as writable transactions that finish via the
 * continuation. getAllDownloadFiles blocks the calling thread on a read-only query. The insert
 * adapter is built once and held in a public field, so operation objects given this DAO can bind
 * rows through it.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import app.download.DownloadFile;
import java.util.List;

public final class DownloadFileDaoImpl implements DownloadFileDao {
    public final RoomDatabase database;
    public final DownloadFileInsertAdapter insertAdapter;

    public DownloadFileDaoImpl(RoomDatabase database) {

        this.database = database;
        insertAdapter = new DownloadFileInsertAdapter();
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        DeleteAllDownloadFiles deleteAllDownloadFiles = new DeleteAllDownloadFiles();

        // The false, true flags give a writable connection inside a transaction. The returned
        // value is either Kotlin's coroutine suspension marker or the finished result.
        Object result = DBUtil.performSuspending(database, false, true, deleteAllDownloadFiles, continuation);

        return result;
    }

    @Override
    public final Object deleteDownloadFile(int id, Continuation<? super Unit> continuation) {
        DeleteDownloadFile deleteDownloadFile = new DeleteDownloadFile(id);
        return DBUtil.performSuspending(this.database, false, true, deleteDownloadFile, continuation);
    }

    @Override
    public final List<DownloadFile> getAllDownloadFiles() {
        GetAllDownloadFiles getAllDownloadFiles = new GetAllDownloadFiles();
        // The read-only query runs without a transaction and blocks until the rows are read; the
        // raw result is cast to List.
        return (List)DBUtil.performBlocking(this.database, true, false, getAllDownloadFiles);
    }

    @Override
    public final Object insertAll(List<DownloadFile> list, Continuation<? super Unit> continuation) {
        // getClass() throws NullPointerException for a null list before the write is queued.
        list.getClass();
        ActionHandler actionHandler = new ActionHandler(this, list);
        // The operation receives this DAO as well as the list.
        return DBUtil.performSuspending(this.database, false, true, actionHandler, continuation);
    }

    public static final class DownloadFileInsertAdapter
            extends EntityInsertAdapter<Object> {
        public DownloadFileInsertAdapter() {
            super();
        }

        // Binds the download file's columns to the insert statement.
        @Override
        public final void bind(SQLiteStatement statement, Object value) {
            DownloadFile downloadFile = (DownloadFile) value;
            String url = downloadFile.getUrl();
            if (url == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, url);
            }
            String path = downloadFile.getPath();
            if (path == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, path);
            }
            // downloadAttempt and id are bound as plain integers; the id comes from the caller and
            // is not generated.
            statement.bindLong(3, downloadFile.getDownloadAttempt());
            statement.bindLong(4, downloadFile.getDownloadId());
        }

        // The insert statement's SQL.
        @Override
        public final String createQuery() {
            // OR IGNORE skips a row that clashes on a unique or key column, so re-inserting a file
            // stored under the same key keeps the stored url, path and attempt count.
            return "INSERT OR IGNORE INTO `DownloadFile` (`url`,`path`,`downloadAttempt`,`id`) VALUES (?,?,?,?)";
        }
    }
}
