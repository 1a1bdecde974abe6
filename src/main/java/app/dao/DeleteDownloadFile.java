/*
 * Deletes the download file row with the given id when invoked with a Room connection; this backs
 * DownloadFileDaoImpl.deleteDownloadFile.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeleteDownloadFile implements Function1 {
    public final int downloadId;

    public DeleteDownloadFile(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM downloadfile where id =?");
        try {
            // An id with no matching row deletes nothing and still returns Unit; the statement is
            // closed in finally in both cases.
            statement.bindLong(1, (long)this.downloadId);
            statement.step();
            return Unit.INSTANCE;
        }
        finally {
            statement.close();
        }
    }
}
