/*
 * Binds a row layout with an icon image and two text views under a linear-layout root. bind looks
 * each child up by ID in a fixed order. At the first one not found it breaks out of the labeled
 * block and throws with that view's resource name; otherwise it casts the root and builds the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public HeaderRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the last ID tried, which is the missing one
    // when the block is left by a break.
    int id;
    missingId: {
      id = 2131428176;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428424;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131429037;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new HeaderRowBinding((LinearLayout) rootView, iconImage, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
