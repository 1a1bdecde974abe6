/*
 * Binds the background page layout: an image preview, a video player, category and contact
 * choices, selection markers and an ad slot. inflate builds the tree, and bind resolves every
 * child by id in a fixed order, wrapping the toolbar include in its own binding. The result holds
 * one final reference per view; otherwise bind throws, naming the first id that is absent.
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
 * Binding for layout/activity_background_page.
 */
public final class ActivityBackgroundPageBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout and bind casts to it, so changing the layout's root tag means
   * changing this type too.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding over the include with id toolbar_layout, not a raw view.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * The view at player_view must be PlayerView or a subclass, because the generic lookup assigns
   * it without a check.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RelativeLayout welneDexContainer;

  @NonNull
  public final LinearLayout imageVideo;

  @NonNull
  public final LinearLayout categories;

  @NonNull
  public final LinearLayout contacts;

  @NonNull
  public final ImageView categorySelected;

  @NonNull
  public final ImageView imageVideoSelected;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Takes fourteen non-null views in the order bind passes them; bind never calls this with a view
   * missing.
   */
  public ActivityBackgroundPageBinding(@NonNull RelativeLayout rootView, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull ImageView backgroundImage, @NonNull ImageView imagePreview, @NonNull RelativeLayout videoLayout, @NonNull PlayerView playerView, @NonNull LinearLayout previewContainer, @NonNull RelativeLayout welneDexContainer, @NonNull LinearLayout imageVideo, @NonNull LinearLayout categories, @NonNull LinearLayout contacts, @NonNull ImageView categorySelected, @NonNull ImageView imageVideoSelected, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backgroundImage = backgroundImage;
    this.imagePreview = imagePreview;
    this.videoLayout = videoLayout;
    this.playerView = playerView;
    this.previewContainer = previewContainer;
    this.welneDexContainer = welneDexContainer;
    this.imageVideo = imageVideo;
    this.categories = categories;
    this.contacts = contacts;
    this.categorySelected = categorySelected;
    this.imageVideoSelected = imageVideoSelected;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's own size attributes have nothing to
    // apply to until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attach is
    // false; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_background_page, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundPageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block reports exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // The include is fetched as a View and wrapped only after the null check, so a missing
      // include still reports toolbar_layout.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.welne_dex_container;
      RelativeLayout welneDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (welneDexContainer == null) {
        break missingId;
      }

      id = R.id.image_video;
      LinearLayout imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.categories;
      LinearLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.contacts;
      LinearLayout contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.category_selected;
      ImageView categorySelected = ViewBindings.findChildViewById(rootView, id);
      if (categorySelected == null) {
        break missingId;
      }

      id = R.id.image_video_selected;
      ImageView imageVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoSelected == null) {
        break missingId;
      }

      // This is the last lookup. If only the ad container is absent, every earlier view was found
      // but the call still throws, naming ad_container.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null. The root cast throws
      // ClassCastException for any root that is not a RelativeLayout.
      return new ActivityBackgroundPageBinding((RelativeLayout) rootView, toolbarLayout, backgroundImage, imagePreview, videoLayout, playerView, previewContainer, welneDexContainer, imageVideo, categories, contacts, categorySelected, imageVideoSelected, adContainer);
    }
    // Produces package:id/entry form, such as "<package>:id/ad_container", which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
