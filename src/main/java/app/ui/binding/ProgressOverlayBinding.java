/*
 * Binds to a RelativeLayout root that must contain a ProgressBar and keeps the root under three
 * fields; a missing ProgressBar throws a NullPointerException naming its resource entry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind passes the root here as well, so in a binding from bind all three fields refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  /** The same view again, under the name most readers use. */
  @NonNull
  public final RelativeLayout loadingLayout;

  public ProgressOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLayout) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.loadingLayout = progressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // The cast comes before the check, so a non-RelativeLayout root throws ClassCastException
    // before the ProgressBar lookup.
    RelativeLayout progressLayout = (RelativeLayout) rootView;
    int id = 2131428645;
    // With a single check no labeled block is needed; the ProgressBar is required but not kept.
    if ((ProgressBar) ViewBindings.findChildViewById(rootView, id) == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProgressOverlayBinding((RelativeLayout) rootView, progressLayout);
  }
}
