/*
 * Gives typed access to the item_header layout: the LinearLayout root, repeated as contentView,
 * plus headerText, text and title. The two-argument inflate overload fills in attachToParent as
 * false, so it only uses parent for layout params. bind resolves the three text views by id and
 * throws if any of them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_header.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView, @NonNull TextView headerText, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerText = headerText;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Same as the three-argument form with attachToParent false, so the returned root is never
    // added to parent here.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentView is taken before the labeled checks and needs no null test because it is the
      // root cast to LinearLayout; a root of any other type throws ClassCastException here, before
      // any lookup runs.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHeaderBinding((LinearLayout) rootView, contentView, headerText, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
