/*
 * Holds a RelativeLayout-rooted layout with a text input, a button, a RecyclerView, a ProgressBar,
 * a RadioGroup, a TextView and a nested IncludedLayoutBinding. inflate builds it from the layout
 * with no parent, looking each child up by id and passing the results straight to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ListSearchBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final MaterialButton buttonSearchTrigger;
    public final TextInputEditText inputQueryField;
    public final RecyclerView itemRecyclerView;
    public final ProgressBar loadingCircle;
    public final RadioGroup radioFilterGroup;
    public final TextView textEmpty;
    public final IncludedLayoutBinding toolbar;

    public ListSearchBinding(RelativeLayout rootView,
            MaterialButton buttonSearchTrigger,
            TextInputEditText inputQueryField,
            RecyclerView itemRecyclerView,
            ProgressBar loadingCircle,
            RadioGroup radioFilterGroup,
            TextView textEmpty,
            IncludedLayoutBinding toolbar) {
        this.rootView = rootView;
        this.buttonSearchTrigger = buttonSearchTrigger;
        this.inputQueryField = inputQueryField;
        this.itemRecyclerView = itemRecyclerView;
        this.loadingCircle = loadingCircle;
        this.radioFilterGroup = radioFilterGroup;
        this.textEmpty = textEmpty;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Inflates layout/list_search and looks up its views by id. */
    public static ListSearchBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root gets no layout params from a
        // parent; the caller attaches the returned root itself.
        View root = inflater.inflate(com.zenvovo.phoneapp.R.layout.list_search, null, false);
        // findViewById is generic, so each result is inferred as the matching constructor
        // parameter's class. A view of another class under one of these ids fails with
        // ClassCastException here, and no lookup result is checked for null before it is stored.
        return new ListSearchBinding((RelativeLayout) root,
                root.findViewById(com.zenvovo.phoneapp.R.id.button_search_trigger),
                root.findViewById(com.zenvovo.phoneapp.R.id.input_query_field),
                root.findViewById(com.zenvovo.phoneapp.R.id.item_recycler_view),
                root.findViewById(com.zenvovo.phoneapp.R.id.loading_circle),
                root.findViewById(com.zenvovo.phoneapp.R.id.radio_filter_group),
                root.findViewById(com.zenvovo.phoneapp.R.id.text_empty),
                IncludedLayoutBinding.bind(root.findViewById(com.zenvovo.phoneapp.R.id.toolbar)));
    }
}
