/*
 * Holds typed, final references to the views of layout activity_answering_style_new so screen code
 * reaches them without findViewById. Creation always runs inflate, then bind. bind looks up each
 * required id in a fixed order, wraps the included row in a binding of its own and hands
 * everything to the constructor. The first id it cannot find ends the search with a
 * NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_answering_style_new.
 */
public final class ActivityAnsweringStyleNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The include is kept as its own binding, not as a View, so its children are reached through
   * includedRow's fields.
   */
  @NonNull
  public final IncludedLayoutBinding includedRow;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout frameContainer;

  public ActivityAnsweringStyleNewBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding includedRow, @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView badgeImage, @NonNull SwitchCompat toggleSwitch, @NonNull RecyclerView listView, @NonNull FrameLayout adViewContainer, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.toggleSwitch = toggleSwitch;
    this.listView = listView;
    this.adViewContainer = adViewContainer;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnsweringStyleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnsweringStyleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, because inflate(..., true) would return the parent rather
    // than the layout root that bind needs; the root is then added by hand. Passing attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_answering_style_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnsweringStyleNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id it sought,
    // and only a full pass reaches the return. Example: with no badge_image, id is
    // R.id.badge_image and the message reads "Missing required view with ID: …:id/badge_image".
    missingId: {
      id = R.id.included_row;
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      IncludedLayoutBinding includedRow = IncludedLayoutBinding.bind(includedRowView);

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityAnsweringStyleNewBinding((LinearLayout) rootView, includedRow, avatarImage, badgeImage, toggleSwitch, listView, adViewContainer, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
