/*
 * Groups the views of the background_page layout: a PlayerView, an ad container, background and
 * preview images, several RelativeLayout containers and an included toolbar wrapped in its own
 * IncludedLayoutBinding. Only a constructor and getRoot are present, so whoever builds it must
 * supply every reference. Nothing here looks views up or checks them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/background_page, looked up by its inflater.
 */
public final class BackgroundPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout welneDexContainer;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final RelativeLayout backgroundCallAddConference;

  @NonNull
  public final ImageView backgroundCallGreenIcon;

  @NonNull
  public final RelativeLayout backgroundCallRed48Dx;

  @NonNull
  public final ImageView backgroundCallRed48DxIcon;

  @NonNull
  public final LinearLayout previewContainer;

  /**
   * A nested binding rather than a view; its own root and children are reached through
   * IncludedLayoutBinding.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final PlayerView playerView;

  /**
   * Assigns the thirteen arguments one to one. With five RelativeLayout and four ImageView
   * parameters among them, argument order at the call site is the only thing tying each view to
   * its field.
   */
  public BackgroundPageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView backgroundImage, @NonNull RelativeLayout welneDexContainer, @NonNull ImageView imagePreview, @NonNull RelativeLayout backgroundCallAddConference, @NonNull ImageView backgroundCallGreenIcon, @NonNull RelativeLayout backgroundCallRed48Dx, @NonNull ImageView backgroundCallRed48DxIcon, @NonNull LinearLayout previewContainer, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull RelativeLayout videoLayout, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backgroundImage = backgroundImage;
    this.welneDexContainer = welneDexContainer;
    this.imagePreview = imagePreview;
    this.backgroundCallAddConference = backgroundCallAddConference;
    this.backgroundCallGreenIcon = backgroundCallGreenIcon;
    this.backgroundCallRed48Dx = backgroundCallRed48Dx;
    this.backgroundCallRed48DxIcon = backgroundCallRed48DxIcon;
    this.previewContainer = previewContainer;
    this.toolbarLayout = toolbarLayout;
    this.videoLayout = videoLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to the constructor, typed as RelativeLayout, as the ViewBinding
    // contract requires.
    return rootView;
  }

}
