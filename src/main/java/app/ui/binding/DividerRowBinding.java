/*
 * Binds a LinearLayout root that holds a divider view and a label text view, either from a freshly
 * inflated layout or from an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DividerRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final TextView label;

    // the int argument is accepted but not used
    public DividerRowBinding(LinearLayout root, View divider, TextView label, int type) {
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

  @androidx.annotation.NonNull
  public static DividerRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so bind receives a detached root directly.
    return bind(inflater.inflate(com.zenvovo.phoneapp.R.layout.divider_row, null, false));
  }

  @androidx.annotation.NonNull
  public static DividerRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found. On
    // the success path the block returns, so falling out of it always means a view is absent.
    missingId: {
      id = com.zenvovo.phoneapp.R.id.divider;
      android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.zenvovo.phoneapp.R.id.label;
      android.widget.TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new DividerRowBinding((android.widget.LinearLayout) rootView, divider, label, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
