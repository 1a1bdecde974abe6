/*
 * Stores and reads call screen configs through Room. Each write wraps its SQL in a small operation
 * object and passes it to DBUtil.performSuspending, which runs it on a writable connection inside
 * a transaction and finishes through the continuation. observeConfig returns LiveData that re-runs
 * the full, newest-first query whenever the callscreenconfig table is invalidated. The insert
 * adapter is built once per DAO and handed along with this DAO to the save operation.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import java.util.List;
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;

public final class CallScreenConfigDaoImpl
implements CallScreenConfigDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and kept in a public field, so operation objects that receive
     * this DAO can bind rows through it.
     */
    public final CallScreenConfigInsertAdapter insertAdapter;

    public CallScreenConfigDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new CallScreenConfigInsertAdapter();
    }

    @Override
    public final Object clearAll(Continuation<? super Unit> continuation) {
        DeleteAllCallScreenConfigs deleteAll = new DeleteAllCallScreenConfigs();
        // The false, true flags ask Room for a writable connection inside a transaction; the
        // result is what the suspending call returns through the continuation.
        return DBUtil.performSuspending(this.database, false, true, deleteAll, continuation);
    }

    @Override
    public final LiveData<List<CallScreenConfig>> observeConfig() {
        // The false flag runs the query outside a transaction; the LiveData re-queries after each
        // change to the named table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"callscreenconfig"}, false, new GetAllCallScreenConfigs());
    }

    @Override
    public final Object saveConfig(CallScreenConfig callScreenConfig, Continuation<? super Unit> continuation) {
        // getClass() throws NullPointerException for a null config before any database work is
        // queued.
        callScreenConfig.getClass();
        SaveConfigAction saveConfigAction = new SaveConfigAction(this, callScreenConfig);
        return DBUtil.performSuspending(this.database, false, true, saveConfigAction, continuation);
    }

    @Override
    public final Object setStatus(int id, Continuation<? super Unit> continuation) {
        // Kind 0 selects the delete branch of CallScreenProfileOp, so this removes the
        // callscreenconfig row whose db_id equals id; it does not touch the profile table.
        CallScreenProfileOp deleteOp = new CallScreenProfileOp(id, 0);
        return DBUtil.performSuspending(this.database, false, true, deleteOp, continuation);
    }

    public static final class CallScreenConfigInsertAdapter
    extends EntityInsertAdapter<Object> {
        public CallScreenConfigInsertAdapter() {
            super();
        }

        // Binds the config's columns to the insert statement.
        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            CallScreenConfig config = (CallScreenConfig)entity;
            // The placeholders 1 to 8 follow the column order in createQuery; each nullable text
            // field is bound as SQL NULL when its getter returns null.
            statement.bindLong(1, config.getDb_id());
            if (config.getType() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, config.getType());
            }
            if (config.getCategoryName() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, config.getCategoryName());
            }
            if (config.getMediaPath() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, config.getMediaPath());
            }
            if (config.getMediaType() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, config.getMediaType());
            }
            if (config.getRingingType() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, config.getRingingType());
            }
            if (config.getRingingMediaPath() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, config.getRingingMediaPath());
            }
            // lastUpdatedOn is the column GetAllCallScreenConfigs sorts by, newest first.
            statement.bindLong(8, config.getLastUpdatedOn());
        }

        // The insert statement's SQL.
        @Override
        public final String createQuery() {
            // nullif(?, 0) turns a db_id of 0 into NULL, so an id of 0 is written with no explicit
            // id while an id of 7 is bound as 7. OR REPLACE replaces a row that clashes on a
            // unique or key column instead of raising an error.
            return "INSERT OR REPLACE INTO `CallScreenConfig` (`db_id`,`type`,`categoryName`,`mediaPath`,`mediaType`,`ringingType`,`ringingMediaPath`,`lastUpdatedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
    }
}
