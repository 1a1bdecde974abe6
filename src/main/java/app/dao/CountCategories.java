/*
 * Counts stored categories for CategoriesDaoImpl.countCategories and returns the count as a boxed
 * Integer.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class CountCategories implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT COUNT(auto_id) FROM categories");
        try {
            // COUNT(auto_id) skips rows whose auto_id is NULL; the long is narrowed to int.
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
        }
        finally {
            statement.close();
        }
    }
}
