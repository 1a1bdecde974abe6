package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Loading screen binding: a progress bar next to a frame container.
 */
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
}
