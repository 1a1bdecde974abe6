/*
 * Groups typed references to the views under the RelativeLayout root of pro_preview_layout. The
 * class declares no inflate or bind method. Every instance therefore comes from the public
 * constructor, with views the caller has already found; callInfo arrives as a CallInfoBinding that
 * is already built for a nested part of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/pro_preview_layout, looked up by its inflater.
 */
public final class ProPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ads;

  @NonNull
  public final CallInfoBinding callInfo;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * Stores each reference as given and checks none of them; the NonNull markers are only
   * annotations.
   */
  public ProPreviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ads, @NonNull CallInfoBinding callInfo, @NonNull ShapeableImageView photo, @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.ads = ads;
    this.callInfo = callInfo;
    this.photo = photo;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
