/*
 * Declares the data operations on stored categories, implemented by CategoriesDaoImpl. Methods
 * that take a trailing continuation argument complete asynchronously, and the rest return their
 * result directly to the caller.
 */
package app.dao;

import com.zenvovo.phoneapp.data.model.Categories;

import java.util.List;

public interface CategoriesDao {

    Object countCategories(Se.f_2<? super Integer> continuation);

    Object deleteCategory(String key, Se.f_2<? super Oe.v_2> continuation);

    Categories getCategoryByKey(String key);

    Object insertCategory(Categories categories, Ue.c_2 continuation);


    List<Categories> getCategoriesByFilter(String filter);

    List<Categories> getCategoriesByKey(String keyword);

    Categories getFirstCategory();

    Object insertAll(List<Categories> list, Se.f_2<? super Oe.v_2> continuation);

    androidx.room.F_2 observeCategories();

    Object updateCategory(Categories categories, Ue.c_2 continuation);
}
