/*
 * Binds to a RelativeLayout-rooted loading row that must contain a TextView and a ProgressBar
 * below it, keeping only the TextView. bind reports the first missing ID by resource name through
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind passes the root here too, so a binding from bind has this as the same object as rootView.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView messageText;

  public LoadingRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRowBinding bind(@NonNull View rootView) {
    // The cast runs before the checks, so a root of another type fails with ClassCastException
    // even if child views are missing.
    RelativeLayout progressLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = 2131428424;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131428645;
      // The ProgressBar must exist but is not stored.
      if ((ProgressBar) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      return new LoadingRowBinding(progressLayout, progressLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
