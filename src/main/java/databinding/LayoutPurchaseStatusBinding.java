/*
 * Binds a small status block made of two TextViews, a title above a subtitle, inside a
 * LinearLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds the title, then the subtitle, and throws a NullPointerException that names the first one
 * missing.
 */
package databinding;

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
 * Binding for layout/layout_purchase_status.
 */
public final class LayoutPurchaseStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public LayoutPurchaseStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; any attaching is done explicitly below, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_purchase_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the exception below names the view that failed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout, which the layout's top-level
      // element must be.
      return new LayoutPurchaseStatusBinding((LinearLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
