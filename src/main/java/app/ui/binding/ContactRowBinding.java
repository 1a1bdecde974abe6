/*
 * Binds a row whose root can be a LinearLayout or a RelativeLayout, chosen by layoutType, and
 * keeps an avatar view and a name view typed only as View. inflate always builds the
 * RelativeLayout form with layoutType 1, finding both views under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ContactRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built by inflate it is the same object as rootLayout.
   */
  @NonNull
  public final ViewGroup parentView;

  @NonNull
  public final ViewGroup rootLayout;

  @NonNull
  public final View nameText;

  @NonNull
  public final View avatarImage;

  // 0 means the root is a LinearLayout, anything else a RelativeLayout.
  public final int layoutType;

  public ContactRowBinding(@NonNull ViewGroup parentView, @NonNull ViewGroup rootLayout,
      @NonNull View avatarImage, @NonNull View nameText, int layoutType) {
    this.layoutType = layoutType;
    this.parentView = parentView;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // parentView must be of the class that layoutType selects or the cast throws
    // ClassCastException, e.g. inflate passes 1, so getRoot casts to RelativeLayout.
    switch (layoutType) {
      case 0:
        return (LinearLayout) parentView;
      default:
        return (RelativeLayout) parentView;
    }
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    // parent only supplies layout parameters; the row is not attached.
    View root = inflater.inflate(2131624274, parent, false);
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any ID is checked.
    RelativeLayout rowLayout = (RelativeLayout) root;
    int id;
    missingId: {
      id = 2131428307;
      ShapeableImageView photo = ViewBindings.findChildViewById(root, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131428308;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }
      // rowLayout fills both view slots, and layoutType 1 selects the RelativeLayout branch of
      // getRoot.
      return new ContactRowBinding(rowLayout, rowLayout, photo, nameText, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
