/*
 * Holds the views of a layout rooted in a LinearLayout behind one set of fields that two
 * constructors fill with different widget classes. inflate inflates the layout, checks twelve
 * required children by literal id in a fixed order and feeds ten of them to the first constructor.
 * If any check fails, it throws a NullPointerException naming the id that failed. The second
 * constructor stores a MaterialButton, TextInputEditText, RadioGroup, ProgressBar and an
 * IncludedLayoutBinding in the same fields. getAddNotes does one further lookup on demand from the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipSectionBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutListActions;
    public final Button buttonSearch;
    public final TextView textEmpty;
    public final LinearLayout layoutSearch;
    /**
     * From here down, as with buttonSearch above, fields use broad types (View, ViewGroup, Object)
     * because the two constructors store different classes in them. For example, titleBar gets a
     * LinearLayout from the first constructor and an IncludedLayoutBinding from the second, so a
     * reader must cast to whichever class matches how the object was built.
     */
    public final ViewGroup layoutChipGroup;
    public final View queryEdittext;
    public final ViewGroup layoutPagination;
    public final View primaryProgress;
    public final View radioFilterGroup;
    public final Object titleBar;

    /**
     * Called by inflate with the views in the same order it looks them up; through this path
     * radioFilterGroup receives an ImageButton and titleBar a LinearLayout.
     */
    public ChipSectionBinding(LinearLayout rootView,
            LinearLayout layoutListActions,
            Chip buttonSearch,
            TextView textEmpty,
            LinearLayout layoutSearch,
            LinearLayout layoutChipGroup,
            LinearLayout queryEdittext,
            LinearLayout layoutPagination,
            LinearLayout primaryProgress,
            ImageButton radioFilterGroup,
            LinearLayout titleBar) {
        this.rootView = rootView;
        this.layoutListActions = layoutListActions;
        this.buttonSearch = buttonSearch;
        this.textEmpty = textEmpty;
        this.layoutSearch = layoutSearch;
        this.layoutChipGroup = layoutChipGroup;
        this.queryEdittext = queryEdittext;
        this.layoutPagination = layoutPagination;
        this.primaryProgress = primaryProgress;
        this.radioFilterGroup = radioFilterGroup;
        this.titleBar = titleBar;
    }

    /**
     * Inflates with a null parent and attachToRoot false, then tests each required child in turn,
     * nesting one null check per view. The first null leaves the nest with id still holding that
     * view's id, and the code after the nest reports it. Example: if the chip lookup returns null,
     * id is 2131427462 when control reaches the throw, and the message names that resource.
     */
    public static ChipSectionBinding inflate(LayoutInflater inflater) {

        View rootView = inflater.inflate(2131624085, null, false);
        // id is reassigned before every lookup precisely so that, on failure, it identifies the
        // one view that was missing.
        int id = 2131427450;
        LinearLayout listActionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

        if (listActionsLayout != null) {
            id = 2131427462;
            Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);

            if (chip != null) {
                id = 2131427521;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (emptyText != null) {
                    id = 2131427522;
                    LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                    if (searchLayout != null) {
                        id = 2131427858;
                        LinearLayout chipGroupLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                        if (chipGroupLayout != null) {
                            id = 2131427971;
                            LinearLayout queryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                            if (queryLayout != null) {
                                // required views that are not kept in fields
                                id = 2131428148;
                                if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                    id = 2131428380;
                                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                        id = 2131428448;
                                        LinearLayout paginationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                        if (paginationLayout != null) {
                                            id = 2131428486;
                                            LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                            if (progressLayout != null) {
                                                id = 2131428675;
                                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);

                                                if (imageButton != null) {
                                                    id = 2131428862;
                                                    LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                                    if (titleLayout != null) {
                                                        // Reached only when all twelve lookups found a view;
                                                        // the root is cast to LinearLayout, so a layout with
                                                        // another root class fails with ClassCastException
                                                        // here instead of the NullPointerException below.
                                                        return new ChipSectionBinding((LinearLayout) rootView,
                                                                listActionsLayout,
                                                                chip,
                                                                emptyText,
                                                                searchLayout,
                                                                chipGroupLayout,
                                                                queryLayout,
                                                                paginationLayout,
                                                                progressLayout,
                                                                imageButton,
                                                                titleLayout);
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

        // Every failed check in the nest falls through to this point, so this single throw serves
        // all twelve lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The add-notes button of the call-buttons layout, or null when this layout has none. */
    public View getAddNotes() {
        // Runs a fresh findViewById on the root on every call instead of caching the result, so it
        // reflects the current view tree and pays for a tree search each time.
        return rootView.findViewById(com.zenvovo.phoneapp.R.id.add_notes);
    }

    /**
     * Fills the same fields with different classes in seven of the ten child slots. Nothing in the
     * object records which constructor ran, so the runtime class of a field such as titleBar is
     * the only way to tell which set of views it holds.
     */
    public ChipSectionBinding(LinearLayout rootView,
            MaterialButton buttonSearch,
            FrameLayout layoutChipGroup,
            TextInputEditText queryEdittext,
            LinearLayout layoutListActions,
            HorizontalScrollView layoutPagination,
            LinearLayout layoutSearch,
            ProgressBar primaryProgress,
            RadioGroup radioFilterGroup,
            TextView textEmpty,
            IncludedLayoutBinding titleBar) {
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.layoutChipGroup = layoutChipGroup;
        this.queryEdittext = queryEdittext;
        this.layoutListActions = layoutListActions;
        this.layoutPagination = layoutPagination;
        this.layoutSearch = layoutSearch;
        this.primaryProgress = primaryProgress;
        this.radioFilterGroup = radioFilterGroup;
        this.textEmpty = textEmpty;
        this.titleBar = titleBar;
    }

}
