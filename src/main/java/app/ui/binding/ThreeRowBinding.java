/*
 * Binds a LinearLayout root that holds top and bottom LinearLayout rows, either from a fresh
 * inflation or from an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ThreeRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout bottomRow;
    public final LinearLayout root;
    public final LinearLayout topRow;

    public ThreeRowBinding(LinearLayout root, LinearLayout topRow, LinearLayout bottomRow) {
        this.root = root;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

  @androidx.annotation.NonNull
  public static ThreeRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached and is bound
    // directly.
    return bind(inflater.inflate(com.zenvovo.phoneapp.R.layout.three_row, null, false));
  }

  @androidx.annotation.NonNull
  public static ThreeRowBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // A missing row breaks out of the block with id naming that row's lookup. top_row is checked
    // first, so when both rows are absent only top_row is reported.
    missingId: {
      id = com.zenvovo.phoneapp.R.id.top_row;
      android.widget.LinearLayout topRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = com.zenvovo.phoneapp.R.id.bottom_row;
      android.widget.LinearLayout bottomRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Both rows exist at this point. The cast throws ClassCastException if the root is some
      // other type.
      return new ThreeRowBinding((android.widget.LinearLayout) rootView, topRow, bottomRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
