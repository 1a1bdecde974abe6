/*
 * Serves as the block handed to a Room database call. invoke receives the connection, writes every
 * entry of files through dao.insertAdapter, and returns Unit because the insert yields nothing to
 * the caller.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Inserts the download files through the DAO's insert adapter on a connection the caller has
 * already acquired.
 */
public final class ActionHandler implements Function1 {
    public final DownloadFileDaoImpl dao;
    public final List files;

    public ActionHandler(DownloadFileDaoImpl dao, List files) {
        this.dao = dao;
        this.files = files;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.insertAdapter.insert(_connection, files);
        return Unit.INSTANCE;
    }
}
