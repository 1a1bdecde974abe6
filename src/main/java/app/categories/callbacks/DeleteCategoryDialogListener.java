/*
 * Kotlin dialog callback that deletes the activity's currently selected category. It first deletes
 * the category's images, then deletes the category by name through the view model, and then
 * removes the assigned contacts in the list captured at construction. It always returns Unit.
 */
package app.categories.callbacks;

import android.content.DialogInterface;

import app.viewmodel.CateogoryViewModel;

import com.zenvovo.phoneapp.data.model.Categories;
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteCategoryDialogListener implements Function1 {
    public final ViewAllCaegories activity;
    public final List selected;


    public DeleteCategoryDialogListener(ViewAllCaegories viewAllCaegories, List list) {
        this.activity = viewAllCaegories;
        this.selected = list;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        ViewAllCaegories viewAllCaegories = this.activity;
        Categories category = viewAllCaegories.selectedCategory;
        // When no category is selected, nothing is deleted and the callback just returns Unit.
        if (category != null) {
            // Images go first, then the category is removed through the view model.
            category.deleteCategoryImages();
            // lazyOf wraps the view model that was already obtained, so both getValue calls return
            // that same instance.
            kotlin.Lazy viewModel = kotlin.LazyKt.lazyOf(viewAllCaegories.getViewModel());
            ((CateogoryViewModel) viewModel.getValue()).deleteCategory(category.getCategory_name());
            List list = this.selected;
            // An empty contact list skips the removal call, so a category with no assigned
            // contacts only has its images and record deleted.
            if (!list.isEmpty()) {
                ((CateogoryViewModel) viewModel.getValue()).removeMultipleAssignedContacts(list);
            }
        }
        return Unit.INSTANCE;
    }
}
