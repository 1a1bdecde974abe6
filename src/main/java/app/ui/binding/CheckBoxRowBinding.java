/*
 * Binds an already-inflated row whose RelativeLayout root holds a required checkbox. bind looks
 * the checkbox up by a literal id and throws a NullPointerException carrying the resolved resource
 * name when it is missing; otherwise it returns a holder over the root and the checkbox.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxRowBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatCheckBox checkboxItem;
    public final RelativeLayout layoutCheckboxRow;

    public CheckBoxRowBinding(RelativeLayout rootView,
            AppCompatCheckBox checkboxItem,
            RelativeLayout layoutCheckboxRow) {
        this.rootView = rootView;
        this.checkboxItem = checkboxItem;
        this.layoutCheckboxRow = layoutCheckboxRow;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CheckBoxRowBinding bind(View rootView) {

        int id;
        id = 2131428059;
        AppCompatCheckBox checkboxItem = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);

        if (checkboxItem == null) {
            // getResourceName turns the numeric id into its readable package:type/name form, so
            // the error message says which view was absent rather than showing a bare number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout layoutCheckboxRow = (RelativeLayout) rootView;

        // The same root object is passed twice, so for bindings made here rootView and
        // layoutCheckboxRow are one and the same RelativeLayout.
        return new CheckBoxRowBinding(layoutCheckboxRow, checkboxItem, layoutCheckboxRow);
    }

}
