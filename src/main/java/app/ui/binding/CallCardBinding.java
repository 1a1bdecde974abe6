/*
 * Inflates a LinearLayout-rooted layout and confirms that eleven required descendants exist before
 * returning a binding that keeps only the root. The checks run in a fixed order, and the first
 * null lookup ends inflation with a NullPointerException naming that ID's resource entry. No child
 * view is stored, so callers must look children up themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovo.phoneapp.modules.incallui.Fragments.ResizingTextTextView;

public final class CallCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CallCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller places the returned root.
    View root = inflater.inflate(2131624449, null, false);
    int id;
    missingId: {
      id = 2131427633;
      if ((ResizingTextTextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427643;
      if ((ViewStub) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428322;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428323;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428490;
      if ((ResizingTextTextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428598;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428604;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      // The root is cast midway through the checks, so a non-LinearLayout root throws
      // ClassCastException only once the first seven views have been found; if one of those is
      // missing, the NullPointerException comes first.
      LinearLayout rootLayout = (LinearLayout) root;
      id = 2131428873;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428874;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428875;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131429193;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }
      return new CallCardBinding(rootLayout);
    }
    // Reached only through a break, with id still set to the ID that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
