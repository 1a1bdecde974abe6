/*
 * Holds the favourites layout's root together with its appt, dataB and toolbar views. inflate
 * creates the tree and bind resolves the three children in a fixed order, stopping at the first
 * one it cannot find, so on success every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/favourites.
 */
public final class FavouritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View appt;

  @NonNull
  public final View dataB;

  @NonNull
  public final MaterialToolbar toolbar;

  public FavouritesBinding(@NonNull LinearLayout rootView, @NonNull View appt, @NonNull View dataB, @NonNull MaterialToolbar toolbar) {
    this.toolbar = toolbar;
    this.rootView = rootView;
    this.appt = appt;
    this.dataB = dataB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.favourites, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a null parent only works with
    // attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a lookup returns null, it still names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.appt;
      View appt = ViewBindings.findChildViewById(rootView, id);
      if (appt == null) {
        break missingId;
      }

      // Lookups run in the order appt, data_b, toolbar: if data_b is absent, id is R.id.data_b at
      // the break, the message names data_b, and toolbar is never searched.
      id = R.id.data_b;
      View dataB = ViewBindings.findChildViewById(rootView, id);
      if (dataB == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FavouritesBinding((LinearLayout) rootView, appt, dataB, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
