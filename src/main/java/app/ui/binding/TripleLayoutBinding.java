/*
 * Binds three linear layouts: the first is the root and the other two are children found by ID.
 * inflate creates the tree with no parent and passes it to bind. bind checks the middle child and
 * then the right one, and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TripleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout rightLayout;

  public TripleLayoutBinding(@NonNull LinearLayout leftLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout rightLayout) {
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // leftLayout is the root itself, not a separate child, because bind passes rootView in that
    // slot.
    return leftLayout;
  }

  @androidx.annotation.NonNull
  public static TripleLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(com.zenvovo.phoneapp.R.layout.triple_layout, null, false));
  }

  @androidx.annotation.NonNull
  public static TripleLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Keeps the ID being searched, so the message after a break names the child that was not
    // found.
    int id;
    missingId: {
      id = com.zenvovo.phoneapp.R.id.middle_layout;
      android.widget.LinearLayout middleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = com.zenvovo.phoneapp.R.id.right_layout;
      android.widget.LinearLayout rightLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new TripleLayoutBinding((android.widget.LinearLayout) rootView, middleLayout, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
