/*
 * Collects typed references to the sixteen views of customize_call_screen under a LinearLayout
 * root, among them an ExoPlayer PlayerView, three ImageViews and nine LinearLayout containers.
 * inflate builds the hierarchy and delegates to bind, which checks each id in field order and
 * throws on the first one absent, so any constructed binding has all fields set. The fields are
 * public and final, letting callers reach each view directly without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/customize_call_screen.
 */
public final class CustomizeCallScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioBgLayout;

  @NonNull
  public final FrameLayout callscreenFrame;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgAudio;

  @NonNull
  public final LinearLayout llWelneDexBtnContainer;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final LinearLayout cdActionLayout;

  /**
   * Declared as plain View, so whatever widget class the layout puts under call_buttons passes
   * bind with no cast failure.
   */
  @NonNull
  public final View callButtons;

  @NonNull
  public final LinearLayout ringtoneLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final View openRingtonePicker;

  @NonNull
  public final LinearLayout doneLayout;

  @NonNull
  public final LinearLayout fragHamburger;

  /**
   * Parameter order must match the call in bind. Nine parameters besides the root are LinearLayout
   * and three are ImageView, so swapping two of the same type compiles and binds the wrong view.
   */
  public CustomizeCallScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioBgLayout, @NonNull FrameLayout callscreenFrame, @NonNull ImageView ivBg, @NonNull ImageView ivBgAudio, @NonNull LinearLayout llWelneDexBtnContainer, @NonNull LinearLayout videoLayout, @NonNull PlayerView videoView, @NonNull ImageView ivBgColor, @NonNull LinearLayout chooseLayout, @NonNull LinearLayout cdActionLayout, @NonNull View callButtons, @NonNull LinearLayout ringtoneLayout, @NonNull LinearLayout linearLayout4, @NonNull View openRingtonePicker, @NonNull LinearLayout doneLayout, @NonNull LinearLayout fragHamburger) {
    this.rootView = rootView;
    this.audioBgLayout = audioBgLayout;
    this.callscreenFrame = callscreenFrame;
    this.ivBg = ivBg;
    this.ivBgAudio = ivBgAudio;
    this.llWelneDexBtnContainer = llWelneDexBtnContainer;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.ivBgColor = ivBgColor;
    this.chooseLayout = chooseLayout;
    this.cdActionLayout = cdActionLayout;
    this.callButtons = callButtons;
    this.ringtoneLayout = ringtoneLayout;
    this.linearLayout4 = linearLayout4;
    this.openRingtonePicker = openRingtonePicker;
    this.doneLayout = doneLayout;
    this.fragHamburger = fragHamburger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.customize_call_screen, parent, false);
    // attachToParent true needs a non-null parent. The addView happens before bind, so a failed
    // lookup leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeCallScreenBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; the error path after the labelled block reads it to
    // name the missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if audio_bg_layout and video_view
      // were both absent, only audio_bg_layout would be named.
      id = R.id.audio_bg_layout;
      LinearLayout audioBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioBgLayout == null) {
        break missingId;
      }

      id = R.id.callscreen_frame;
      FrameLayout callscreenFrame = ViewBindings.findChildViewById(rootView, id);
      if (callscreenFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_audio;
      ImageView ivBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAudio == null) {
        break missingId;
      }

      id = R.id.ll_welne_dex_btn_container;
      LinearLayout llWelneDexBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWelneDexBtnContainer == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The assignment casts to PlayerView, so the layout must declare that class or a subclass at
      // video_view; anything else throws ClassCastException here rather than reaching the
      // missing-id message.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_bg_color;
      ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.cd_action_layout;
      LinearLayout cdActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdActionLayout == null) {
        break missingId;
      }

      id = R.id.call_buttons;
      View callButtons = ViewBindings.findChildViewById(rootView, id);
      if (callButtons == null) {
        break missingId;
      }

      id = R.id.ringtone_layout;
      LinearLayout ringtoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.open_ringtone_picker;
      View openRingtonePicker = ViewBindings.findChildViewById(rootView, id);
      if (openRingtonePicker == null) {
        break missingId;
      }

      id = R.id.done_layout;
      LinearLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.frag_hamburger;
      LinearLayout fragHamburger = ViewBindings.findChildViewById(rootView, id);
      if (fragHamburger == null) {
        break missingId;
      }

      // Every argument has passed its null check by now; only the LinearLayout cast of rootView
      // can still fail.
      return new CustomizeCallScreenBinding((LinearLayout) rootView, audioBgLayout, callscreenFrame, ivBg, ivBgAudio, llWelneDexBtnContainer, videoLayout, videoView, ivBgColor, chooseLayout, cdActionLayout, callButtons, ringtoneLayout, linearLayout4, openRingtonePicker, doneLayout, fragHamburger);
    }
    // Maps the failing id to its resource name; if only the last lookup failed, the message ends
    // in id/frag_hamburger.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers catching failures from bind must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
