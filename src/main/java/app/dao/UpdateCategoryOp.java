/*
 * When invoked with a connection, writes one category through the DAO's insertIgnoreAdapter; this
 * backs CategoriesDaoImpl.updateCategory.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.zenvovo.phoneapp.data.model.Categories;

public final class UpdateCategoryOp implements Function1 {
    public final CategoriesDaoImpl dao;
    public final Categories category;

    public UpdateCategoryOp(CategoriesDaoImpl categoriesDaoImpl, Categories categories) {
        this.dao = categoriesDaoImpl;
        this.category = categories;
    }

    @Override
    public final Object invoke(Object object) {
        SQLiteConnection connection = (SQLiteConnection)object;
        // INSERT OR IGNORE leaves a stored row unchanged, with no error, when this category
        // clashes with it on a unique or key column.
        this.dao.insertIgnoreAdapter.insert(connection, this.category);
        return Unit.INSTANCE;
    }
}
