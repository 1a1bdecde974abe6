/*
 * Inflates a row layout with a text view and an icon image under a linear-layout root, and checks
 * that both children exist before building the binding. The first absent child stops the checks
 * and ends in a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public IconRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root gets no layout parameters from a
    // parent. The caller must add getRoot to a view tree itself.
    View rootView = inflater.inflate(2131624319, null, false);
    // Set before each lookup, so a break leaves it holding the ID of the child that was not found.
    int id;
    missingId: {
      id = 2131428050;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428176;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new IconRowBinding((LinearLayout) rootView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
