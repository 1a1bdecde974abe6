package app.dao;

import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig;

import java.util.ArrayList;

public final class GetAllCallScreenConfigs implements bf.l_2 {
    @Override
    public final Object invoke(Object connection) {
        // Rows come newest first by lastUpdatedOn, so the first list entry is the most recently
        // saved config.
        b2.c_2 statement = ((b2.a_2)connection).U0("SELECT * FROM callscreenconfig order by lastUpdatedOn desc");
        try {
            int dbIdIndex = Dd.a_2.j(statement, "db_id");
            int typeIndex = Dd.a_2.j(statement, "type");
            int categoryNameIndex = Dd.a_2.j(statement, "categoryName");
            int mediaPathIndex = Dd.a_2.j(statement, "mediaPath");
            int mediaTypeIndex = Dd.a_2.j(statement, "mediaType");
            int ringingTypeIndex = Dd.a_2.j(statement, "ringingType");
            int ringingMediaPathIndex = Dd.a_2.j(statement, "ringingMediaPath");
            int lastUpdatedOnIndex = Dd.a_2.j(statement, "lastUpdatedOn");
            ArrayList<CallScreenConfig> configs = new ArrayList<CallScreenConfig>();
            // Every row becomes one config. An empty table yields an empty list, never null.
            while (statement.M0()) {
                CallScreenConfig callScreenConfig = new CallScreenConfig();
                int dbId = (int)statement.I(dbIdIndex);
                callScreenConfig.setDb_id(dbId);
                String value = statement.R(typeIndex) ? null : statement.e0(typeIndex);
                callScreenConfig.setType(value);
                value = statement.R(categoryNameIndex) ? null : statement.e0(categoryNameIndex);
                callScreenConfig.setCategoryName(value);
                value = statement.R(mediaPathIndex) ? null : statement.e0(mediaPathIndex);
                callScreenConfig.setMediaPath(value);
                value = statement.R(mediaTypeIndex) ? null : statement.e0(mediaTypeIndex);
                callScreenConfig.setMediaType(value);
                value = statement.R(ringingTypeIndex) ? null : statement.e0(ringingTypeIndex);
                callScreenConfig.setRingingType(value);
                value = statement.R(ringingMediaPathIndex) ? null : statement.e0(ringingMediaPathIndex);
                callScreenConfig.setRingingMediaPath(value);
                // lastUpdatedOn is read without a NULL check, so a NULL value arrives as 0.
                callScreenConfig.setLastUpdatedOn(statement.I(lastUpdatedOnIndex));
                configs.add(callScreenConfig);
            }
            return configs;
        }
        finally {
            statement.close();
        }
    }
}
