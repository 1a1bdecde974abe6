/*
 * Holds the views of a categories screen: an action button, a list, a preview area and a video
 * area backed by an ExoPlayer PlayerView. The constructor stores each reference as given and
 * getRoot returns the RelativeLayout at the top. No lookup happens inside this class, so every
 * view must be found and passed in by whoever constructs it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/categories, looked up by its inflater.
 */
public final class CategoriesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final FrameLayout welneDexContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * The ExoPlayer view that shows video playback. It sits alongside videoContainer, but the
   * constructor takes the two separately and does not check how they relate.
   */
  @NonNull
  public final PlayerView playerView;

  public CategoriesBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton actionButton, @NonNull FrameLayout welneDexContainer, @NonNull ImageView previewImage, @NonNull LinearLayout previewContainer, @NonNull RecyclerView categoriesList, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull RelativeLayout videoContainer, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.welneDexContainer = welneDexContainer;
    this.previewImage = previewImage;
    this.previewContainer = previewContainer;
    this.categoriesList = categoriesList;
    this.toolbarLayout = toolbarLayout;
    this.videoContainer = videoContainer;
    this.playerView = playerView;
  }

  /**
   * Returns the RelativeLayout passed as rootView, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
