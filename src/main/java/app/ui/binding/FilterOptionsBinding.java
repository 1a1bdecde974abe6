/*
 * Puts the views of two different layouts behind one set of fields, with bindingType marking which
 * constructor filled them. inflate builds the type-1 form: it checks fourteen required children by
 * literal id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. A second constructor fills the same fields for the type-0 form with different widget
 * classes, such as RadioButtons, MaterialButtons, a ViewStub and an IncludedLayoutBinding. getRoot
 * reads bindingType to decide which field is the root. Readers must check bindingType before
 * casting any View- or Object-typed field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterOptionsBinding implements ViewBinding {

    // Which of the two layouts this binding holds: 0 has a RelativeLayout root, 1 a LinearLayout root
    public final int bindingType;
    public final LinearLayout containerLayout;
    public final LinearLayout listLayout;
    /**
     * Fields typed View or Object hold different classes per form. Example: includedContent is a
     * LinearLayout when bindingType is 1 and an IncludedLayoutBinding when it is 0, so casting it
     * without checking bindingType throws ClassCastException for one of the two forms.
     */
    public final View headerView;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final View leadingView;
    public final View labelView;
    public final View firstOptionView;
    public final View secondOptionView;
    public final View thirdOptionView;
    public final View extraView;
    public final View firstActionView;
    public final View secondActionView;
    public final View thirdActionView;
    public final Object includedContent;

    /**
     * Used by inflate; sets bindingType to 1 so that getRoot returns containerLayout, the inflated
     * LinearLayout root. headerView receives a Chip and secondActionView an ImageButton, and each
     * remaining View- or Object-typed field receives a LinearLayout.
     */
    public FilterOptionsBinding(LinearLayout containerLayout,
            LinearLayout listLayout,
            Chip headerView,
            TextView titleText,
            LinearLayout contentLayout,
            LinearLayout leadingView,
            LinearLayout labelView,
            LinearLayout firstOptionView,
            LinearLayout secondOptionView,
            LinearLayout thirdOptionView,
            LinearLayout extraView,
            LinearLayout firstActionView,
            ImageButton secondActionView,
            LinearLayout thirdActionView,
            LinearLayout includedContent) {
        this.bindingType = 1;
        this.containerLayout = containerLayout;
        this.listLayout = listLayout;
        this.headerView = headerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.leadingView = leadingView;
        this.labelView = labelView;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
        this.thirdOptionView = thirdOptionView;
        this.extraView = extraView;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.thirdActionView = thirdActionView;
        this.includedContent = includedContent;
    }

    /**
     * Inflates with a null parent and attachToRoot false, then walks a nest of null checks, one
     * per required child. id is reassigned before each lookup, so when a check fails, id still
     * holds that child's id as control drops to the throw. Example: if the lookup for 2131428421
     * returns null, the exception names that resource.
     */
    public static FilterOptionsBinding inflate(LayoutInflater inflater) {

        View view = inflater.inflate(2131624191, null, false);

        int id = 2131427450;
        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

        if (listLayout != null) {
            id = 2131427462;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, id);

            if (chip != null) {
                id = 2131427521;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);

                if (titleText != null) {
                    id = 2131427522;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                    if (contentLayout != null) {
                        id = 2131427858;
                        LinearLayout leadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                        if (leadingLayout != null) {
                            id = 2131427971;
                            LinearLayout labelLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                            if (labelLayout != null) {
                                id = 2131428148;
                                LinearLayout firstOptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                if (firstOptionLayout != null) {
                                    id = 2131428380;
                                    LinearLayout secondOptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                    if (secondOptionLayout != null) {
                                        // This id is the only one in the chain from 2131427450 to
                                        // 2131428862 that ChipSectionBinding.inflate does not also
                                        // look up; 2131428863 at the end is another.
                                        id = 2131428421;
                                        LinearLayout thirdOptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                        if (thirdOptionLayout != null) {
                                            id = 2131428448;
                                            LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                            if (extraLayout != null) {
                                                id = 2131428486;
                                                LinearLayout firstActionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                                if (firstActionLayout != null) {
                                                    id = 2131428675;
                                                    ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(view, id);

                                                    if (actionButton != null) {
                                                        id = 2131428862;
                                                        LinearLayout thirdActionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                                        if (thirdActionLayout != null) {
                                                            id = 2131428863;
                                                            LinearLayout includedLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                                                            if (includedLayout != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root is cast to LinearLayout, so a layout
                                                                // whose root is another class fails here with
                                                                // ClassCastException.
                                                                return new FilterOptionsBinding((LinearLayout) view,
                                                                        listLayout,
                                                                        chip,
                                                                        titleText,
                                                                        contentLayout,
                                                                        leadingLayout,
                                                                        labelLayout,
                                                                        firstOptionLayout,
                                                                        secondOptionLayout,
                                                                        thirdOptionLayout,
                                                                        extraLayout,
                                                                        firstActionLayout,
                                                                        actionButton,
                                                                        thirdActionLayout,
                                                                        includedLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check in the nest falls through to this point; getResourceName resolves the
        // id left in id into the readable name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // bindingType is final and set only by the two constructors, to 0 or 1. The default branch
        // therefore covers type 1.
        switch (bindingType) {
            case 0:
                // The cast holds for type 0 because that constructor's first parameter is a
                // RelativeLayout stored in headerView; containerLayout in that form is a child,
                // not the root.
                return (RelativeLayout) headerView;
            default:
                return containerLayout;
        }
    }

    /**
     * Builds the type-0 form. headerView is the RelativeLayout root, and the option fields hold
     * RadioButtons. The three action fields hold MaterialButtons, extraView a ViewStub, and
     * includedContent a nested IncludedLayoutBinding. No method in this class calls it, so its
     * caller must supply every view already found.
     */
    public FilterOptionsBinding(RelativeLayout headerView,
            LinearLayout containerLayout,
            ImageView leadingView,
            TextView titleText,
            RadioButton firstOptionView,
            ViewStub extraView,
            MaterialButton firstActionView,
            MaterialButton secondActionView,
            LinearLayout listLayout,
            LinearLayout contentLayout,
            RadioButton secondOptionView,
            TextView labelView,
            MaterialButton thirdActionView,
            IncludedLayoutBinding includedContent,
            RadioButton thirdOptionView) {
        this.bindingType = 0;
        this.headerView = headerView;
        this.containerLayout = containerLayout;
        this.leadingView = leadingView;
        this.titleText = titleText;
        this.firstOptionView = firstOptionView;
        this.extraView = extraView;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.listLayout = listLayout;
        this.contentLayout = contentLayout;
        this.secondOptionView = secondOptionView;
        this.labelView = labelView;
        this.thirdActionView = thirdActionView;
        this.includedContent = includedContent;
        this.thirdOptionView = thirdOptionView;
    }

}
