/*
 * Implements category storage over Room. Reads go through DBUtil.performBlocking on a read-only
 * connection without a transaction, and the caller's thread waits for the rows. Writes go through
 * DBUtil.performSuspending as writable transactions and finish via the continuation. Each call
 * wraps its SQL in an operation object. The three entity adapters are built once here and kept in
 * public fields, so operations given this DAO, such as UpdateCategoryOp, can bind rows through
 * them. observeCategories returns LiveData that re-queries whenever the categories table is
 * invalidated.
 */
package app.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import app.contacts.callbacks.ActionCallback;
import app.contacts.callbacks.GroupRowMapper;
import com.zenvovo.phoneapp.data.model.Categories;
import java.util.List;

public final class CategoriesDaoImpl implements CategoriesDao {
    public final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes on a unique or key column is
     * overwritten.
     */
    public final CategoriesInsertAdapter insertAdapter;
    /**
     * Writes with INSERT OR IGNORE, so a clashing row is left as stored; UpdateCategoryOp writes
     * through this adapter.
     */
    public final CategoriesInsertIgnoreAdapter insertIgnoreAdapter;
    /**
     * Updates the row whose category_name equals the entity's own name.
     */
    public final CategoriesUpdateAdapter updateAdapter;

    public CategoriesDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new CategoriesInsertAdapter();
        this.insertIgnoreAdapter = new CategoriesInsertIgnoreAdapter();
        this.updateAdapter = new CategoriesUpdateAdapter(0);
    }

    @Override
    public final LiveData<List<Categories>> observeCategories() {
        // CategoriesQueryOp kind 0 lists only categories with a non-empty image value, newest
        // datetime first; the false flag runs the query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"categories"}, false, new CategoriesQueryOp(0));
    }

    @Override
    public final Object countCategories(Continuation<? super Integer> continuation) {
        CountCategories countCategories = new CountCategories();
        // The true, false flags give a read-only connection with no transaction; the boxed count
        // is delivered through the continuation.
        return DBUtil.performSuspending(this.database, true, false, countCategories, continuation);
    }

    @Override
    public final Object insertAll(List<Categories> list, Continuation<? super Unit> continuation) {
        // getClass() throws NullPointerException for a null list before the write is scheduled.
        list.getClass();
        GroupRowMapper insertAllCategories = new GroupRowMapper(1, this, list);
        // The whole batch runs in one writable transaction, so if the block throws, Room rolls
        // back and none of the list's rows stay written.
        return DBUtil.performSuspending(this.database, false, true, (Function1) insertAllCategories, continuation);
    }

    @Override
    public final List<Categories> getCategoriesByKey(String keyword) {
        ActionCallback getCategoriesByKey = new ActionCallback(keyword, 1);
        // Blocks the calling thread until the query returns; the untyped result is cast to the
        // declared list type.
        return (List)DBUtil.performBlocking(this.database, true, false, getCategoriesByKey);
    }

    @Override
    public final Categories getCategoryByKey(String key) {
        CategoryDialogAction categoryDialogAction = new CategoryDialogAction(key, 0);
        // Blocking, read-only lookup; the raw result is cast straight to Categories.
        return (Categories)DBUtil.performBlocking(this.database, true, false, categoryDialogAction);
    }

    @Override
    public final Object insertCategory(Categories categories, Continuation<? super Unit> continuation) {
        CategoryInsertAction categoryInsertAction = new CategoryInsertAction(this, categories, 0);
        // Unlike updateCategory, this method does no null check on categories before queuing the
        // write.
        return DBUtil.performSuspending(this.database, false, true, (Function1) categoryInsertAction, continuation);
    }

    @Override
    public final Object deleteCategory(String key, Continuation<? super Unit> continuation) {
        CategoryDeleteAction categoryDeleteAction = new CategoryDeleteAction(key, 0);
        // The delete runs in its own writable transaction and suspends until done.
        return DBUtil.performSuspending(this.database, false, true, (Function1) categoryDeleteAction, continuation);
    }

    @Override
    public final List<Categories> getCategoriesByFilter(String filter) {
        CategoryImageAction categoryImageAction = new CategoryImageAction(filter, 0);
        // Blocking, read-only call; the filter string is passed unchanged to the operation object.
        return (List)DBUtil.performBlocking(this.database, true, false, categoryImageAction);
    }

    @Override
    public final Categories getFirstCategory() {
        GetFirstCategory getFirstCategory = new GetFirstCategory();
        // GetFirstCategory returns null on an empty table, so callers must expect null here.
        return (Categories)DBUtil.performBlocking(this.database, true, false, getFirstCategory);
    }

    @Override
    public final Object updateCategory(Categories categories, Continuation<? super Unit> continuation) {
        categories.getClass();
        // UpdateCategoryOp writes through insertIgnoreAdapter with INSERT OR IGNORE. A category
        // that clashes with a stored row on a unique or key column therefore leaves that row
        // unchanged rather than updating it.
        UpdateCategoryOp updateCategoryOp = new UpdateCategoryOp(this, categories);
        return DBUtil.performSuspending(this.database, false, true, updateCategoryOp, continuation);
    }

    public static final class CategoriesInsertAdapter
    extends EntityInsertAdapter<Object> {
        public CategoriesInsertAdapter() {
            super();
        }

        // Binds the category's columns to the insert statement.
        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            Categories categories = (Categories)entity;
            // auto_id is bound as text, and like every text field here it is bound as SQL NULL
            // when absent.
            if (categories.getAuto_id() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, categories.getCategory_type());
            }
            // datetime is the sort key used by observeCategories and GetFirstCategory.
            statement.bindLong(6, categories.getDatetime());
        }

        // The insert statement's SQL.
        @Override
        public final String createQuery() {
            // OR REPLACE removes a row that clashes on a unique or key column and inserts this one
            // in its place.
            return "INSERT OR REPLACE INTO `Categories` (`auto_id`,`category_images`,`category_name`,`category_owner`,`category_type`,`datetime`) VALUES (?,?,?,?,?,?)";
        }
    }


    public static final class CategoriesInsertIgnoreAdapter
    extends EntityInsertAdapter<Object> {
        public CategoriesInsertIgnoreAdapter() {
            super();
        }

        // Binds the category's columns to the insert statement.
        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            // Binds exactly as CategoriesInsertAdapter does; only the conflict clause in
            // createQuery differs.
            Categories categories = (Categories)entity;
            if (categories.getAuto_id() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, categories.getCategory_type());
            }
            statement.bindLong(6, categories.getDatetime());
        }

        // The insert statement's SQL.
        @Override
        public final String createQuery() {
            // OR IGNORE skips a clashing row silently, with no exception, and keeps the stored
            // row.
            return "INSERT OR IGNORE INTO `Categories` (`auto_id`,`category_images`,`category_name`,`category_owner`,`category_type`,`datetime`) VALUES (?,?,?,?,?,?)";
        }
    }

    public static final class CategoriesUpdateAdapter
    extends EntityDeleteOrUpdateAdapter<Object> {
        public CategoriesUpdateAdapter(int n) {
            super();
        }

        // Binds the category's columns, then the category name of the WHERE clause.
        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            // Parameters 1 to 6 fill the SET list in createQuery's column order.
            Categories categories = (Categories)entity;
            if (categories.getAuto_id() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, categories.getCategory_type());
            }
            statement.bindLong(6, categories.getDatetime());
            // Parameter 7 is the WHERE key and reuses the entity's own name. An entity named Work
            // therefore updates the row named Work, and a new name set here can never match an old
            // row. A null name binds NULL, and = NULL matches nothing.
            if (categories.getCategory_name() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, categories.getCategory_name());
            }
        }

        // The update statement's SQL.
        @Override
        public final String createQuery() {
            // OR ABORT stops this statement and raises an error on a constraint clash instead of
            // replacing or skipping the row.
            return "UPDATE OR ABORT `Categories` SET `auto_id` = ?,`category_images` = ?,`category_name` = ?,`category_owner` = ?,`category_type` = ?,`datetime` = ? WHERE `category_name` = ?";
        }
    }
}
