/*
 * Inflates a loading screen with a frame container and a progress bar under a relative-layout
 * root. inflate creates the view tree with no parent and hands it to bind. bind checks both
 * children before building the binding, and throws with the missing child's resource name
 * otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovo.phoneapp.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller has to attach getRoot itself.
    return bind(inflater.inflate(R.layout.loading, null, false));
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when either lookup fails it holds that view's ID for the error
    // message.
    int id = R.id.ad_container;
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
    if (adContainer != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        return new LoadingBinding((RelativeLayout) rootView, adContainer, progressBar);
      }
    }
    // Reached when adContainer is absent, or when it is present but progressBar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
