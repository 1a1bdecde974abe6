/*
 * Keeps typed references to the views of quiz_and_games: a RecyclerView and two included
 * sub-layouts, each wrapped in its own binding. inflate builds the tree and passes its root to
 * bind. bind finds each child by id in a fixed order, wraps the included views, and builds the
 * result with a RelativeLayout root. The first id that is not found stops the search and throws an
 * exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/quiz_and_games.
 */
public final class QuizAndGamesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding made from the view with id included_40c. toolbarLayout below is made the same
   * way from included_view.
   */
  @NonNull
  public final ProgressOverlayBinding loading;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public QuizAndGamesBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressOverlayBinding loading, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizAndGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizAndGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quiz_and_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizAndGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field recyclerView is bound to the view with id categories_list.
      id = R.id.categories_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.included_40c;
      // Found as a plain View because only the nested bind needs it, and it runs after the null
      // check.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ProgressOverlayBinding loading = ProgressOverlayBinding.bind(loadingView);

      id = R.id.included_view;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // The cast throws ClassCastException unless the root of the layout is a RelativeLayout.
      return new QuizAndGamesBinding((RelativeLayout) rootView, recyclerView, loading, toolbarLayout);
    }
    // Runs only after a break; id then holds the lookup that failed, which getResourceName expands
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
