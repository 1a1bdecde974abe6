/*
 * Binds the item_menu layout's color-scheme view, icon image and title text under a LinearLayout
 * root. inflate creates the layout without attaching it, optionally adds it to parent, then
 * delegates to bind, which is the single place where the children are resolved and checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_menu.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View appColorScheme;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull View appColorScheme, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.appColorScheme = appColorScheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run app_color_scheme, icon, title; id tracks the current lookup, so a missing view
    // is reported by its own resource name, and a missing icon, for example, gives a message
    // ending in that id's name.
    missingId: {
      id = R.id.app_color_scheme;
      View appColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (appColorScheme == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMenuBinding((LinearLayout) rootView, appColorScheme, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
