/*
 * Gives typed access to the views of the frame_video layout. inflate builds the tree and bind
 * checks the seven required children in a fixed order. Only a complete set reaches the
 * constructor, and the first missing child ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/frame_video.
 */
public final class FrameVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only the PlayerView widget is held here; nothing in this class assigns a player to it, so
   * playback setup belongs to the caller.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final LinearLayout unsplashLayout;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final TextView attributeNote;

  @NonNull
  public final MaterialButton btnPickPhoto;

  public FrameVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull ProgressBar progress, @NonNull PlayerView videoView, @NonNull LinearLayout unsplashLayout, @NonNull TextView attribute, @NonNull TextView attributeNote, @NonNull MaterialButton btnPickPhoto) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.progress = progress;
    this.videoView = videoView;
    this.unsplashLayout = unsplashLayout;
    this.attribute = attribute;
    this.attributeNote = attributeNote;
    this.btnPickPhoto = btnPickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand after inflation, so the same bind call runs whether or not the
    // root joins parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frame_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.unsplash_layout;
      LinearLayout unsplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsplashLayout == null) {
        break missingId;
      }

      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.attribute_note;
      TextView attributeNote = ViewBindings.findChildViewById(rootView, id);
      if (attributeNote == null) {
        break missingId;
      }

      id = R.id.btn_pick_photo;
      MaterialButton btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the inflated root to be a LinearLayout.
      return new FrameVideoBinding((LinearLayout) rootView, layoutMain, progress, videoView, unsplashLayout, attribute, attributeNote, btnPickPhoto);
    }
    // Example: a layout without attribute_note passes the first five checks, so id is
    // R.id.attribute_note and getResourceName gives its full package:id/attribute_note name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
