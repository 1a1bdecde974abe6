/*
 * Binds the app_bar layout, whose root is an AppBarLayout holding one required Toolbar. inflate
 * always inflates detached with no parent and hands the view to bind. bind looks up the toolbar,
 * throws a NullPointerException naming it when absent, and otherwise casts the root to
 * AppBarLayout. AddCategoriesBinding reuses bind on its included app bar view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/app_bar, looked up by its inflater.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No overload takes a parent, so the result is never attached here and gets no container
    // layout parameters.
    return bind(inflater.inflate(R.layout.app_bar, null, false));
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be an AppBarLayout, even when the toolbar was found.
    return new AppBarBinding((AppBarLayout) rootView, toolbar);
  }
}
