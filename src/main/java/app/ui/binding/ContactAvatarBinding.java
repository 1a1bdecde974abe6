/*
 * Binds the contact_avatar layout: a nested app bar, an avatar image with its container, a
 * RecyclerView and a FrameLayout for an ad view. inflate builds the tree and hands the root to
 * bind. bind first resolves the toolbar_binding view and wraps it with AppBarBinding.bind, then
 * finds the remaining four views in order. A missing id stops the process with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_avatar.
 */
public final class ContactAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as an AppBarBinding, so the app bar's own views are reached through that object rather
   * than through fields here.
   */
  @NonNull
  public final AppBarBinding toolbarBinding;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An empty FrameLayout slot; its contents are whatever the caller adds after binding.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  public ContactAvatarBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbarBinding, @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout avatarContainer, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.avatarImage = avatarImage;
    this.avatarContainer = avatarContainer;
    this.recyclerView = recyclerView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.contact_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is resolved first. AppBarBinding.bind runs before avatar_image and the rest
      // are checked, so its result is discarded if a later id is missing.
      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      AppBarBinding toolbarBinding = AppBarBinding.bind(toolbarBindingView);

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // Only the view is found here; adapters and layout managers for it are set up by the caller.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a different root type throws ClassCastException even
      // after every id is found.
      return new ContactAvatarBinding((LinearLayout) rootView, toolbarBinding, avatarImage, avatarContainer, recyclerView, adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
