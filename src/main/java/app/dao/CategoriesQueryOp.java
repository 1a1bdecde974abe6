/*
 * Holds two SQL operations selected by kind when invoked with a Room connection. Kind 0 reads the
 * categories that have images and is the live query behind CategoriesDaoImpl.observeCategories.
 * Every other kind clears the active flag of all profiles. Each branch prepares its statement and
 * closes it in a finally block.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.zenvovo.phoneapp.data.model.Categories;
import java.util.ArrayList;

public final class CategoriesQueryOp implements Function1 {
    public final int kind;

    public CategoriesQueryOp(int kind) {
        this.kind = kind;
    }

    // Kind 0 reads the categories that have images; any other kind deactivates all profiles.
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement;
        switch (this.kind) {
            case 0: {
                // category_images <> '' drops rows whose value is empty and also rows where it is
                // NULL, because a comparison with NULL is never true; rows come newest datetime
                // first.
                statement = ((SQLiteConnection) connection).prepare("SELECT * FROM categories where category_images <> '' order by datetime desc");
                try {
                    int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_id");
                    int imagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_images");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_name");
                    int ownerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_owner");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_type");
                    int datetimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "datetime");
                    // When nothing matches, the result is an empty list, not null.
                    ArrayList<Categories> arrayList = new ArrayList<Categories>();
                    while (statement.step()) {
                        String autoId = statement.isNull(autoIdIndex) ? null : statement.getText(autoIdIndex);
                        String images = statement.isNull(imagesIndex) ? null : statement.getText(imagesIndex);
                        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        String owner = statement.isNull(ownerIndex) ? null : statement.getText(ownerIndex);
                        String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                        // datetime is read as a primitive long, so a NULL value would read as 0.
                        long datetime = statement.getLong(datetimeIndex);
                        arrayList.add(new Categories(autoId, images, name, owner, type, datetime));
                    }
                    return arrayList;
                }
                finally {
                    statement.close();
                }
            }
        }
        // There is no WHERE clause, so every profile row gets active = 0.
        statement = ((SQLiteConnection) connection).prepare("Update profile set active = 0");
        try {
            statement.step();
            return Unit.INSTANCE;
        }
        finally {
            statement.close();
        }
    }
}
