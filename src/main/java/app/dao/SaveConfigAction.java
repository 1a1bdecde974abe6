/*
 * Wraps a single insert as a function over an open database connection, so the caller supplies the
 * SQLiteConnection and gets Unit back once the row is written.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Saves one call screen config through the DAO's insert adapter.
 */
public final class SaveConfigAction implements Function1 {
    public final CallScreenConfigDaoImpl dao;
    public final CallScreenConfig config;

    public SaveConfigAction(CallScreenConfigDaoImpl dao, CallScreenConfig config) {
        this.dao = dao;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an SQLiteConnection; anything else fails this cast with a
        // ClassCastException before any write.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao.insertAdapter.insert(_connection, config);
        return Unit.INSTANCE;
    }
}
