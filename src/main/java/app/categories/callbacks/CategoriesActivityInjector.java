/*
 * Injection entry point that CategoriesActivityBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity;

public interface  CategoriesActivityInjector {

    void injectCategoriesActivity(CategoriesActivity categoriesActivity);
}
