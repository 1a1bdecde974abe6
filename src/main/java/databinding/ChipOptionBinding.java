/*
 * Exposes the add-notes and more-options controls of the chip_option layout and the LinearLayout
 * that holds them, all found once by bind. addNotes and moreOptions are typed as plain View, so
 * any widget class with those ids passes the lookup, and callers get only View methods without a
 * cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/chip_option.
 */
public final class ChipOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View addNotes;

  @NonNull
  public final View moreOptions;

  @NonNull
  public final LinearLayout showMoreOptionLayout;

  public ChipOptionBinding(@NonNull LinearLayout rootView, @NonNull View addNotes, @NonNull View moreOptions, @NonNull LinearLayout showMoreOptionLayout) {
    this.rootView = rootView;
    this.addNotes = addNotes;
    this.moreOptions = moreOptions;
    this.showMoreOptionLayout = showMoreOptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree unattached and without a parent, leaving placement to the caller through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in field order; the first absent one ends the block with id still set to
      // it, and the exception message then names it.
      id = R.id.add_notes;
      View addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.more_options;
      View moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.show_more_option_layout;
      LinearLayout showMoreOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreOptionLayout == null) {
        break missingId;
      }

      // All three children were found, so every field of the result is non-null; the root cast
      // still requires a LinearLayout.
      return new ChipOptionBinding((LinearLayout) rootView, addNotes, moreOptions, showMoreOptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
