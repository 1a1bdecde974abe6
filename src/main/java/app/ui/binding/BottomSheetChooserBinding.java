/*
 * Binds the three item views of the bottom_sheet_chooser layout under a LinearLayout root. inflate
 * creates the layout and delegates to bind. bind finds one_item, three_item and two_item in that
 * order and throws naming the first ID it cannot find.
 */
package app.ui.binding;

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
 * Binding for layout/bottom_sheet_chooser.
 */
public final class BottomSheetChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View oneItem;

  @NonNull
  public final View threeItem;

  @NonNull
  public final View twoItem;

  /**
   * Parameters run one, three, two, matching bind's call. All three are plain View, so swapping
   * two arguments would compile and silently mislabel the items.
   */
  public BottomSheetChooserBinding(@NonNull LinearLayout rootView, @NonNull View oneItem, @NonNull View threeItem, @NonNull View twoItem) {
    this.rootView = rootView;
    this.oneItem = oneItem;
    this.threeItem = threeItem;
    this.twoItem = twoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_chooser, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooserBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the missing view. With only
    // two_item absent, the first two lookups pass and the message ends in that entry's resource
    // name.
    missingId: {
      id = R.id.one_item;
      View oneItem = ViewBindings.findChildViewById(rootView, id);
      if (oneItem == null) {
        break missingId;
      }

      id = R.id.three_item;
      View threeItem = ViewBindings.findChildViewById(rootView, id);
      if (threeItem == null) {
        break missingId;
      }

      id = R.id.two_item;
      View twoItem = ViewBindings.findChildViewById(rootView, id);
      if (twoItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BottomSheetChooserBinding((LinearLayout) rootView, oneItem, threeItem, twoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
