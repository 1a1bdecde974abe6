/*
 * Binds the video trimmer layout. inflate creates the tree and passes its root to bind. bind looks
 * up each child by id, wraps the two included layouts in their own binding classes, and returns
 * one object holding every reference, or throws naming the first id it did not find. Every field
 * is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/act_video_trimmer.
 */
public final class ActVideoTrimmerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A typed binding for the included layout with id caption_text, not a plain view; that layout's
   * own views are reached through it.
   */
  @NonNull
  public final AppBarBinding captionText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final View coverView;

  @NonNull
  public final PlayerView playerViewLib;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final LinearLayout bottomControls;

  /**
   * Also a nested binding, built from the view with id footer_text.
   */
  @NonNull
  public final TrimmerFooterBinding footerText;

  @NonNull
  public final TextView txtStartDuration;

  @NonNull
  public final TextView txtEndDuration;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button trimVideo;

  /**
   * The parameters take trimVideo before titleText, the reverse of the field order, so positional
   * callers such as bind must follow this signature.
   */
  public ActVideoTrimmerBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding captionText, @NonNull LinearLayout topLayout, @NonNull View coverView, @NonNull PlayerView playerViewLib, @NonNull ImageView imagePlayPause, @NonNull ProgressBar progressCircular, @NonNull LinearLayout bottomControls, @NonNull TrimmerFooterBinding footerText, @NonNull TextView txtStartDuration, @NonNull TextView txtEndDuration, @NonNull Button trimVideo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.topLayout = topLayout;
    this.coverView = coverView;
    this.playerViewLib = playerViewLib;
    this.imagePlayPause = imagePlayPause;
    this.progressCircular = progressCircular;
    this.bottomControls = bottomControls;
    this.footerText = footerText;
    this.txtStartDuration = txtStartDuration;
    this.txtEndDuration = txtEndDuration;
    this.titleText = titleText;
    this.trimVideo = trimVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it supplies layout params at inflation. attach stays false because
    // the adding is done explicitly next.
    View root = inflater.inflate(R.layout.act_video_trimmer, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoTrimmerBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the exception after the block names whichever id
    // failed.
    int id;
    missingId: {
      id = R.id.caption_text;
      // An included layout is found as a plain View first, then handed to its binding's bind. The
      // null check runs before that, so a missing include is reported by its own id.
      View captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }
      AppBarBinding captionText = AppBarBinding.bind(captionTextView);

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.player_view_lib;
      // The generic lookup result is assigned to PlayerView without a check, so a different view
      // type at this id fails with ClassCastException.
      PlayerView playerViewLib = ViewBindings.findChildViewById(rootView, id);
      if (playerViewLib == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.footer_text;
      View footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }
      TrimmerFooterBinding footerText = TrimmerFooterBinding.bind(footerTextView);

      id = R.id.txt_start_duration;
      TextView txtStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDuration == null) {
        break missingId;
      }

      id = R.id.txt_end_duration;
      TextView txtEndDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDuration == null) {
        break missingId;
      }

      id = R.id.trim_video;
      Button trimVideo = ViewBindings.findChildViewById(rootView, id);
      if (trimVideo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with trimVideo before titleText. The root cast
      // throws ClassCastException for anything but a LinearLayout.
      return new ActVideoTrimmerBinding((LinearLayout) rootView, captionText, topLayout, coverView, playerViewLib, imagePlayPause, progressCircular, bottomControls, footerText, txtStartDuration, txtEndDuration, trimVideo, titleText);
    }
    // Turns the failing id into package:id/entry form, such as "<package>:id/trim_video" when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
