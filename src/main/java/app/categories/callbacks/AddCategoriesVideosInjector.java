/*
 * Injection entry point that AddCategoriesVideosActivityBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos;

public interface  AddCategoriesVideosInjector {

    void injectAddCategoriesVideos(AddCategoriesVideos addCategoriesVideos);
}
