/*
 * Injection entry point that ViewCategoriesBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.ViewCategories;

public interface  ViewCategoriesInjector {

    void injectViewCategories(ViewCategories viewCategories);
}
