/*
 * Binds the audio trimmer layout to typed view references. inflate builds the view tree and hands
 * its root to bind. bind looks up each of the eleven child views by id, then either returns a
 * binding that holds all of them or throws, naming the first id it could not find. The binding
 * keeps nothing but these final references, so one instance matches one inflated tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/act_audio_trimmer.
 */
public final class ActAudioTrimmerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
   * root must stay that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final ProgressBar progressCircularAudio;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final CrystalRangeSeekbar rangeSeekBar;

  @NonNull
  public final CrystalSeekbar seekbarController;

  @NonNull
  public final TextView txtStartDuration;

  @NonNull
  public final TextView txtEndDuration;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button saveAudio;

  /**
   * Every argument is annotated non-null, and bind only calls this after all eleven lookups have
   * succeeded.
   */
  public ActAudioTrimmerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView albumArt, @NonNull ProgressBar progressCircularAudio, @NonNull LinearLayout bottomControls, @NonNull ImageView imagePlayPause, @NonNull CrystalRangeSeekbar rangeSeekBar, @NonNull CrystalSeekbar seekbarController, @NonNull TextView txtStartDuration, @NonNull TextView txtEndDuration, @NonNull TextView titleText, @NonNull Button saveAudio) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.albumArt = albumArt;
    this.progressCircularAudio = progressCircularAudio;
    this.bottomControls = bottomControls;
    this.imagePlayPause = imagePlayPause;
    this.rangeSeekBar = rangeSeekBar;
    this.seekbarController = seekbarController;
    this.txtStartDuration = txtStartDuration;
    this.txtEndDuration = txtEndDuration;
    this.titleText = titleText;
    this.saveAudio = saveAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no layout params are generated for the root here.
   */
  @NonNull
  public static ActAudioTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioTrimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent generate the root's layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_audio_trimmer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioTrimmerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still names the view that
    // was missing.
    int id;
    // Each lookup searches the views under rootView. The first null breaks out of the block, so
    // when several views are missing only the earliest one in this order is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.album_art;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.progress_circular_audio;
      ProgressBar progressCircularAudio = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularAudio == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.range_seek_bar;
      CrystalRangeSeekbar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_controller;
      CrystalSeekbar seekbarController = ViewBindings.findChildViewById(rootView, id);
      if (seekbarController == null) {
        break missingId;
      }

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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.save_audio;
      Button saveAudio = ViewBindings.findChildViewById(rootView, id);
      if (saveAudio == null) {
        break missingId;
      }

      // Reached only when every view exists. The cast throws ClassCastException if the given root
      // is not a LinearLayout.
      return new ActAudioTrimmerBinding((LinearLayout) rootView, toolbar, albumArt, progressCircularAudio, bottomControls, imagePlayPause, rangeSeekBar, seekbarController, txtStartDuration, txtEndDuration, titleText, saveAudio);
    }
    // getResourceName yields package:id/entry form, so a missing save_audio view appears as
    // "<package>:id/save_audio" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
