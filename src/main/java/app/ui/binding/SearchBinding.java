/*
 * Binds library_fragment_search: a LinearLayout root, an emptyText TextView, a resultsList
 * RecyclerView and a nested search bar. inflate builds the layout and defers to bind, which
 * resolves the two direct children by id. It then passes the view found under toolbar_binding to
 * SearchBarBinding.bind, so one call yields both holders, and the outer one exposes the inner
 * through toolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/library_fragment_search.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * This is a nested holder, not a view, so the bar's widgets are reached through it, for example
   * toolbarBinding.searchInput.
   */
  @NonNull
  public final SearchBarBinding toolbarBinding;

  public SearchBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull RecyclerView resultsList, @NonNull SearchBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.resultsList = resultsList;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.library_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and checks search_input, close and toolbar
      // beneath it. If one of them is missing it throws its own exception naming that inner id, so
      // the message at the end of this method never reports them.
      SearchBarBinding toolbarBinding = SearchBarBinding.bind(toolbarBindingView);

      return new SearchBinding((LinearLayout) rootView, emptyText, resultsList, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
