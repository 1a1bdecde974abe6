/*
 * Reads every call screen config row, newest lastUpdatedOn first, into a list of CallScreenConfig.
 * CallScreenConfigDaoImpl.observeConfig hands it to Room as the query that its LiveData re-runs
 * after each change to the table. Each row is built with the no-argument constructor and filled
 * through setters.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;
import java.util.ArrayList;

public final class GetAllCallScreenConfigs implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM callscreenconfig order by lastUpdatedOn desc");
        try {
            // Indexes are resolved by name once, before the loop; getColumnIndexOrThrow throws if
            // a column is missing, so a schema mismatch fails here.
            int dbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "db_id");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryName");
            int mediaPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaPath");
            int mediaTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaType");
            int ringingTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ringingType");
            int ringingMediaPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ringingMediaPath");
            int lastUpdatedOnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdatedOn");
            ArrayList<CallScreenConfig> configs = new ArrayList<CallScreenConfig>();
            // An empty table yields an empty list, never null.
            while (statement.step()) {
                CallScreenConfig callScreenConfig = new CallScreenConfig();
                // db_id is read as long and narrowed to int by the cast.
                int dbId = (int)statement.getLong(dbIdIndex);
                callScreenConfig.setDb_id(dbId);
                // The value variable is reused for each nullable text column, and NULL maps to
                // null.
                String value = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                callScreenConfig.setType(value);
                value = statement.isNull(categoryNameIndex) ? null : statement.getText(categoryNameIndex);
                callScreenConfig.setCategoryName(value);
                value = statement.isNull(mediaPathIndex) ? null : statement.getText(mediaPathIndex);
                callScreenConfig.setMediaPath(value);
                value = statement.isNull(mediaTypeIndex) ? null : statement.getText(mediaTypeIndex);
                callScreenConfig.setMediaType(value);
                value = statement.isNull(ringingTypeIndex) ? null : statement.getText(ringingTypeIndex);
                callScreenConfig.setRingingType(value);
                value = statement.isNull(ringingMediaPathIndex) ? null : statement.getText(ringingMediaPathIndex);
                callScreenConfig.setRingingMediaPath(value);
                // lastUpdatedOn is the ordering column; a NULL value would read as 0.
                callScreenConfig.setLastUpdatedOn(statement.getLong(lastUpdatedOnIndex));
                configs.add(callScreenConfig);
            }
            return configs;
        }
        finally {
            // The statement is closed in finally even when a read or setter throws.
            statement.close();
        }
    }
}
