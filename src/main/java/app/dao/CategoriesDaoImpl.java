package app.dao;

import androidx.room.RoomDatabase;
import callbacks.GetCategoriesByKey;
import callbacks.InsertAllCategories;
import com.zenvovo.phoneapp.data.model.Categories;

import java.util.List;

public final class CategoriesDaoImpl implements CategoriesDao {
    public final RoomDatabase database;
    public final CategoriesInsertAdapter insertAdapter;
    public final CategoriesInsertIgnoreAdapter insertIgnoreAdapter;
    public final CategoriesUpdateAdapter updateAdapter;

    public CategoriesDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new CategoriesInsertAdapter();
        this.insertIgnoreAdapter = new CategoriesInsertIgnoreAdapter();
        // The update adapter is built here but no method in this class uses it.
        this.updateAdapter = new CategoriesUpdateAdapter(0);
    }

    @Override
    public final androidx.room.F_2 observeCategories() {
        // Kind 0 of CategoriesQueryOp is the image-filtered list query, which reruns whenever the
        // categories table changes.
        return this.database.getInvalidationTracker().b(new String[]{"categories"}, new CategoriesQueryOp(0));
    }

    @Override
    public final Object countCategories(Se.f_2<? super Integer> continuation) {
        CountCategories countCategories = new CountCategories();
        // The flags are true then false, the pair used for reads; the writes below pass false then
        // true.
        return unnamed.e_2.g(this.database, continuation, countCategories, true, false);
    }

    @Override
    public final Object insertAll(List<Categories> list, Se.f_2<? super Oe.v_2> continuation) {
        // Throws NullPointerException on a null list before the write is scheduled.
        list.getClass();
        InsertAllCategories insertAllCategories = new InsertAllCategories(1, this, list);
        return unnamed.e_2.g(this.database, continuation, insertAllCategories, false, true);
    }

    @Override
    public final List<Categories> getCategoriesByKey(String keyword) {
        GetCategoriesByKey getCategoriesByKey = new GetCategoriesByKey(keyword, 1);
        // Runs synchronously on the calling thread and blocks until the query completes.
        return (List)unnamed.e_2.f(this.database, true, false, getCategoriesByKey);
    }

    @Override
    public final Categories getCategoryByKey(String key) {
        CategoryDialogAction categoryDialogAction = new CategoryDialogAction(key, 0);
        return (Categories)unnamed.e_2.f(this.database, true, false, categoryDialogAction);
    }

    @Override
    public final Object insertCategory(Categories categories, Ue.c_2 continuation) {
        CategoryInsertAction categoryInsertAction = new CategoryInsertAction(this, categories, 0);
        return unnamed.e_2.g(this.database, continuation, categoryInsertAction, false, true);
    }

    @Override
    public final Object deleteCategory(String key, Se.f_2<? super Oe.v_2> continuation) {
        CategoryDeleteAction categoryDeleteAction = new CategoryDeleteAction(key, 0);
        return unnamed.e_2.g(this.database, continuation, categoryDeleteAction, false, true);
    }

    @Override
    public final List<Categories> getCategoriesByFilter(String filter) {
        CategoryImageAction categoryImageAction = new CategoryImageAction(filter, 0);
        return (List)unnamed.e_2.f(this.database, true, false, categoryImageAction);
    }

    @Override
    public final Categories getFirstCategory() {
        GetFirstCategory getFirstCategory = new GetFirstCategory();
        return (Categories)unnamed.e_2.f(this.database, true, false, getFirstCategory);
    }

    @Override
    public final Object updateCategory(Categories categories, Ue.c_2 continuation) {
        // Throws NullPointerException on a null category before the write is scheduled.
        categories.getClass();
        UpdateCategoryOp updateCategoryOp = new UpdateCategoryOp(this, categories);
        return unnamed.e_2.g(this.database, continuation, updateCategoryOp, false, true);
    }

    public static final class CategoriesInsertAdapter
    extends Qd.a_2 {
        public CategoriesInsertAdapter() {
            super(0);
        }

        // Binds the category's columns to the insert statement.
        @Override
        public final void a(b2.c_2 statement, Object entity) {
            Categories categories = (Categories)entity;
            if (categories.getAuto_id() == null) {
                statement.i(1);
            } else {
                statement.J(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.i(2);
            } else {
                statement.J(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.i(3);
            } else {
                statement.J(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.i(4);
            } else {
                statement.J(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.i(5);
            } else {
                statement.J(5, categories.getCategory_type());
            }
            statement.d(6, categories.getDatetime());
        }

        // The insert statement's SQL.
        @Override
        public final String b() {
            // OR REPLACE replaces any existing row that conflicts on a unique key with the new
            // values.
            return "INSERT OR REPLACE INTO `Categories` (`auto_id`,`category_images`,`category_name`,`category_owner`,`category_type`,`datetime`) VALUES (?,?,?,?,?,?)";
        }
    }


    public static final class CategoriesInsertIgnoreAdapter
    extends Qd.a_2 {
        public CategoriesInsertIgnoreAdapter() {
            super(0);
        }

        // Binds the category's columns to the insert statement.
        @Override
        public final void a(b2.c_2 statement, Object entity) {
            Categories categories = (Categories)entity;
            if (categories.getAuto_id() == null) {
                statement.i(1);
            } else {
                statement.J(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.i(2);
            } else {
                statement.J(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.i(3);
            } else {
                statement.J(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.i(4);
            } else {
                statement.J(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.i(5);
            } else {
                statement.J(5, categories.getCategory_type());
            }
            statement.d(6, categories.getDatetime());
        }

        // The insert statement's SQL.
        @Override
        public final String b() {
            // OR IGNORE skips the row on a key conflict and keeps the existing data, without
            // raising an error.
            return "INSERT OR IGNORE INTO `Categories` (`auto_id`,`category_images`,`category_name`,`category_owner`,`category_type`,`datetime`) VALUES (?,?,?,?,?,?)";
        }
    }

    public static final class CategoriesUpdateAdapter
    extends androidx.room.e_2 {
        public CategoriesUpdateAdapter(int n) {
            super(n);
        }

        // Binds the category's columns, then the category name of the WHERE clause.
        @Override
        public final void a(b2.c_2 statement, Object entity) {
            Categories categories = (Categories)entity;
            if (categories.getAuto_id() == null) {
                statement.i(1);
            } else {
                statement.J(1, categories.getAuto_id());
            }
            if (categories.getCategory_images() == null) {
                statement.i(2);
            } else {
                statement.J(2, categories.getCategory_images());
            }
            if (categories.getCategory_name() == null) {
                statement.i(3);
            } else {
                statement.J(3, categories.getCategory_name());
            }
            if (categories.getCategory_owner() == null) {
                statement.i(4);
            } else {
                statement.J(4, categories.getCategory_owner());
            }
            if (categories.getCategory_type() == null) {
                statement.i(5);
            } else {
                statement.J(5, categories.getCategory_type());
            }
            // Parameter 7 repeats category_name for the WHERE clause, so this update cannot rename
            // a category. Changing the name would match the new name and miss the old row.
            statement.d(6, categories.getDatetime());
            // A null name binds NULL, and since category_name = NULL matches nothing, no row is
            // updated.
            if (categories.getCategory_name() == null) {
                statement.i(7);
            } else {
                statement.J(7, categories.getCategory_name());
            }
        }

        // The update statement's SQL.
        @Override
        public final String b() {
            // OR ABORT fails the statement on a constraint conflict instead of replacing or
            // skipping the row.
            return "UPDATE OR ABORT `Categories` SET `auto_id` = ?,`category_images` = ?,`category_name` = ?,`category_owner` = ?,`category_type` = ?,`datetime` = ? WHERE `category_name` = ?";
        }
    }
}
