/*
 * Binds to an already inflated LinearLayout-rooted view, checks that nine descendants exist, and
 * keeps the root plus one ImageView. The IDs checked are those of CallCardBinding's inflate minus
 * two. The first missing ID is reported by resource name through a NullPointerException, so a
 * partial binding is never returned.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovo.phoneapp.modules.incallui.Fragments.ResizingTextTextView;

public final class CallInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  public CallInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a view inflated elsewhere and inflates nothing; every lookup searches only rootView's
   * descendants.
   */
  @NonNull
  public static CallInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427633;
      if ((ResizingTextTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131427643;
      if ((ViewStub) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428490;
      if ((ResizingTextTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428598;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428604;
      // Kept as iconImage; the other lookups are existence checks only.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast comes before the remaining checks, so a root of another type throws
      // ClassCastException even when a later view is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = 2131428873;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428874;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428875;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131429193;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      return new CallInfoBinding(rootLayout, iconImage);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
