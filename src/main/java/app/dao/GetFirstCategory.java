/*
 * Fetches the category with the smallest datetime, the oldest one, for
 * CategoriesDaoImpl.getFirstCategory, or null when the table is empty.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import com.zenvovo.phoneapp.data.model.Categories;

public final class GetFirstCategory implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        // Without desc the order is ascending, so datetimes 300, 100 and 200 yield the row with
        // 100, and limit 1 stops after it. Rows that tie on datetime come in no order the query
        // fixes.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM categories order by datetime limit 1");
        try {
            int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_id");
            int imagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_images");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_name");
            int ownerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_owner");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_type");
            int datetimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "datetime");
            Categories category = null;
            // Only one step is taken; when there is no row, category stays null and null is
            // returned.
            if (statement.step()) {
                String autoId = statement.isNull(autoIdIndex) ? null : statement.getText(autoIdIndex);
                String images = statement.isNull(imagesIndex) ? null : statement.getText(imagesIndex);
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String owner = statement.isNull(ownerIndex) ? null : statement.getText(ownerIndex);
                // The explicit if gives the same NULL-to-null mapping as the ternaries above.
                String type = null;
                if (!statement.isNull(typeIndex)) {
                    type = statement.getText(typeIndex);
                }
                // datetime is read as a primitive long, so NULL would read as 0.
                long datetime = statement.getLong(datetimeIndex);
                category = new Categories(autoId, images, name, owner, type, datetime);
            }
            return category;
        }
        finally {
            statement.close();
        }
    }
}
