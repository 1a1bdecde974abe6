package app.dao;

import androidx.room.RoomDatabase;
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;
import fragments.SaveConfigAction;

public final class CallScreenConfigDaoImpl
implements CallScreenConfigDao {
    public final RoomDatabase database;
    public final CallScreenConfigInsertAdapter insertAdapter;

    public CallScreenConfigDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new CallScreenConfigInsertAdapter();
    }

    @Override
    public final Object clearAll(Se.f_2<? super Oe.v_2> continuation) {
        DeleteAllCallScreenConfigs deleteAll = new DeleteAllCallScreenConfigs();
        // The two flags passed here are false and true, the same pair every write path in these
        // DAOs uses; reads pass true and false.
        return unnamed.e_2.g(this.database, continuation, deleteAll, false, true);
    }

    @Override
    public final androidx.room.F_2 observeConfig() {
        // The query reruns whenever the callscreenconfig table is invalidated, so observers see
        // inserts and deletes made through this DAO.
        return this.database.getInvalidationTracker().b(new String[]{"callscreenconfig"}, new GetAllCallScreenConfigs());
    }

    @Override
    public final Object saveConfig(CallScreenConfig callScreenConfig, Se.f_2<? super Oe.v_2> continuation) {
        // The getClass call throws NullPointerException on a null config before any database work
        // starts.
        callScreenConfig.getClass();
        SaveConfigAction saveConfigAction = new SaveConfigAction(this, callScreenConfig, 1);
        return unnamed.e_2.g(this.database, continuation, saveConfigAction, false, true);
    }

    @Override
    public final Object setStatus(int id, Se.f_2<? super Oe.v_2> continuation) {
        // Kind 0 makes CallScreenProfileOp delete the config whose db_id equals id. Despite the
        // method name, no status column is written.
        CallScreenProfileOp deleteOp = new CallScreenProfileOp(id, 0);
        return unnamed.e_2.g(this.database, continuation, deleteOp, false, true);
    }

    public static final class CallScreenConfigInsertAdapter
    extends Qd.a_2 {
        public CallScreenConfigInsertAdapter() {
            super(0);
        }

        // Binds the config's columns to the insert statement.
        @Override
        public final void a(b2.c_2 statement, Object entity) {
            CallScreenConfig config = (CallScreenConfig)entity;
            // A db_id of 0 is turned into NULL by nullif in the SQL, which lets SQLite assign a
            // new key. Any other value replaces the row with that key.
            statement.d(1, config.getDb_id());
            if (config.getType() == null) {
                statement.i(2);
            } else {
                statement.J(2, config.getType());
            }
            if (config.getCategoryName() == null) {
                statement.i(3);
            } else {
                statement.J(3, config.getCategoryName());
            }
            if (config.getMediaPath() == null) {
                statement.i(4);
            } else {
                statement.J(4, config.getMediaPath());
            }
            if (config.getMediaType() == null) {
                statement.i(5);
            } else {
                statement.J(5, config.getMediaType());
            }
            if (config.getRingingType() == null) {
                statement.i(6);
            } else {
                statement.J(6, config.getRingingType());
            }
            if (config.getRingingMediaPath() == null) {
                statement.i(7);
            } else {
                statement.J(7, config.getRingingMediaPath());
            }
            statement.d(8, config.getLastUpdatedOn());
        }

        // The insert statement's SQL.
        @Override
        public final String b() {
            // OR REPLACE overwrites an existing row with the same key instead of failing, so
            // saving an existing config updates it.
            return "INSERT OR REPLACE INTO `CallScreenConfig` (`db_id`,`type`,`categoryName`,`mediaPath`,`mediaType`,`ringingType`,`ringingMediaPath`,`lastUpdatedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
    }
}
