package app.dao;

import app.ui.callbacks.ActionHandler;
import actions.DeleteAllDownloadFiles;
import actions.GetAllDownloadFiles;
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
    public final Object deleteAll(Se.f_2<? super Oe.v_2> continuation) {
        DeleteAllDownloadFiles deleteAllDownloadFiles = new DeleteAllDownloadFiles(1);

        // The write runs through the same helper and flags as the other deletes.
        Object result = unnamed.e_2.g(database, continuation, deleteAllDownloadFiles, false, true);

        return result;
    }

    @Override
    public final Object deleteDownloadFile(int id, Se.f_2<? super Oe.v_2> continuation) {
        DeleteDownloadFile deleteDownloadFile = new DeleteDownloadFile(id);
        return unnamed.e_2.g(this.database, continuation, deleteDownloadFile, false, true);
    }

    @Override
    public final List<DownloadFile> getAllDownloadFiles() {
        GetAllDownloadFiles getAllDownloadFiles = new GetAllDownloadFiles();
        // Runs synchronously and blocks the calling thread until the rows are read.
        return (List)unnamed.e_2.f(this.database, true, false, getAllDownloadFiles);
    }

    @Override
    public final Object insertAll(List<DownloadFile> list, Se.f_2<? super Oe.v_2> continuation) {
        // Throws NullPointerException on a null list before the write is scheduled.
        list.getClass();
        ActionHandler actionHandler = new ActionHandler(1, this, list);
        return unnamed.e_2.g(this.database, continuation, actionHandler, false, true);
    }

    public static final class DownloadFileInsertAdapter
            extends Qd.a_2 {
        public DownloadFileInsertAdapter() {
            super(0);
        }

        // Binds the download file's columns to the insert statement.
        @Override
        public final void a(b2.c_2 statement, Object value) {
            DownloadFile downloadFile = (DownloadFile) value;
            String url = downloadFile.url;
            if (url == null) {
                statement.i(1);
            } else {
                statement.J(1, url);
            }
            String path = downloadFile.path;
            if (path == null) {
                statement.i(2);
            } else {
                statement.J(2, path);
            }
            statement.d(3, downloadFile.downloadAttempt);
            // The downloadId field binds to the id column, the fourth parameter in the SQL.
            statement.d(4, downloadFile.downloadId);
        }

        // The insert statement's SQL.
        @Override
        public final String b() {
            // OR IGNORE leaves an existing row with the same key untouched, so inserting an
            // existing download again keeps the stored attempt count.
            return "INSERT OR IGNORE INTO `DownloadFile` (`url`,`path`,`downloadAttempt`,`id`) VALUES (?,?,?,?)";
        }
    }
}
