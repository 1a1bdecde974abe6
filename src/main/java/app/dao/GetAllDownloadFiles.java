/*
 * Room database block that reads every downloadfile row into DownloadFile objects. It locates the
 * columns by name once and closes the statement in finally.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.download.DownloadFile;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Loads every queued download file.
 */
public final class GetAllDownloadFiles implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM downloadfile");
        try {
            int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
            int downloadAttemptIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadAttempt");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            ArrayList<DownloadFile> files = new ArrayList<DownloadFile>();
            while (statement.step()) {
                // url and path become Java null for NULL cells; the integer columns are read as
                // long and narrowed to int.
                String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                String path = statement.isNull(pathIndex) ? null : statement.getText(pathIndex);
                int downloadAttempt = (int)statement.getLong(downloadAttemptIndex);
                int id = (int)statement.getLong(idIndex);
                // The constructor takes downloadAttempt and id first, then url and path, which is
                // not the lookup order. For example, attempt 2 and id 9 give DownloadFile(2, 9,
                // url, path).
                files.add(new DownloadFile(downloadAttempt, id, url, path));
            }
            return files;
        }
        finally {
            statement.close();
        }
    }
}
