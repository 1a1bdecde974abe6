/*
 * Maps the chip_group layout, a set of buttons, containers and plain views, onto twenty-one typed
 * fields. inflate creates the tree and passes its root to bind. bind looks up each id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Several fields come in pairs, one found under a *_layout or container id and a "real" one under
 * the plain button id. Both views of each pair must exist. Field names often differ from the ids
 * they are read from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/chip_group.
 */
public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from add_button, while realAddButton comes from add_call_button, so these are two
   * separate views.
   */
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final LinearLayout audioButtonLayout;

  @NonNull
  public final TextView audioLabel;

  @NonNull
  public final LinearLayout dialpadButtonLayout;

  /**
   * Despite being typed MaterialButton, this field is filled from the hold_button_layout id. That
   * id must name a MaterialButton, or bind throws ClassCastException. realHoldButton is the view
   * under hold_button.
   */
  @NonNull
  public final MaterialButton holdButton;

  /**
   * Typed as plain View, so any widget under list_options satisfies the lookup.
   */
  @NonNull
  public final View listOptions;

  /**
   * Filled from manage_video_call_conference_button. realManageCalls comes from
   * manage_conference_button instead.
   */
  @NonNull
  public final View manageCalls;

  /**
   * Filled from merge_button_layout and must be a MaterialButton. realMergeButton is read from
   * merge_button.
   */
  @NonNull
  public final MaterialButton mergeButton;

  /**
   * A LinearLayout found under mute_button_layout. The button itself is realMuteButton, read from
   * mute_button.
   */
  @NonNull
  public final LinearLayout muteButtonLayout;

  @NonNull
  public final MaterialButton realAddButton;

  @NonNull
  public final MaterialButton realAudioButton;

  /**
   * Read from dialpad_button as a plain View, while dialpadButtonLayout is the LinearLayout
   * container under dialpad_button_layout.
   */
  @NonNull
  public final View realDialPad;

  @NonNull
  public final MaterialButton realEndCallButton;

  @NonNull
  public final MaterialButton realHoldButton;

  @NonNull
  public final View realManageCalls;

  @NonNull
  public final MaterialButton realMergeButton;

  @NonNull
  public final MaterialButton realMuteButton;

  /**
   * showMoreOption and realMoreOptions come from different ids: show_more_option and more_button
   * respectively.
   */
  @NonNull
  public final View showMoreOption;

  @NonNull
  public final View realMoreOptions;

  @NonNull
  public final View addNotes;

  @NonNull
  public final MaterialButton swapButton;

  /**
   * Takes the twenty-one views plus the root in the same order bind finds them, and stores each
   * one unchecked. Swapping two same-typed arguments would compile and silently mix up buttons.
   */
  public ChipGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addButton, @NonNull LinearLayout audioButtonLayout, @NonNull TextView audioLabel, @NonNull LinearLayout dialpadButtonLayout, @NonNull MaterialButton holdButton, @NonNull View listOptions, @NonNull View manageCalls, @NonNull MaterialButton mergeButton, @NonNull LinearLayout muteButtonLayout, @NonNull MaterialButton realAddButton, @NonNull MaterialButton realAudioButton, @NonNull View realDialPad, @NonNull MaterialButton realEndCallButton, @NonNull MaterialButton realHoldButton, @NonNull View realManageCalls, @NonNull MaterialButton realMergeButton, @NonNull MaterialButton realMuteButton, @NonNull View showMoreOption, @NonNull View realMoreOptions, @NonNull View addNotes, @NonNull MaterialButton swapButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.audioButtonLayout = audioButtonLayout;
    this.audioLabel = audioLabel;
    this.dialpadButtonLayout = dialpadButtonLayout;
    this.holdButton = holdButton;
    this.listOptions = listOptions;
    this.manageCalls = manageCalls;
    this.mergeButton = mergeButton;
    this.muteButtonLayout = muteButtonLayout;
    this.realAddButton = realAddButton;
    this.realAudioButton = realAudioButton;
    this.realDialPad = realDialPad;
    this.realEndCallButton = realEndCallButton;
    this.realHoldButton = realHoldButton;
    this.realManageCalls = realManageCalls;
    this.realMergeButton = realMergeButton;
    this.realMuteButton = realMuteButton;
    this.showMoreOption = showMoreOption;
    this.realMoreOptions = realMoreOptions;
    this.addNotes = addNotes;
    this.swapButton = swapButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params. Attaching, when asked for, happens after inflation
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first null exits the labeled block with id still set.
   * Example: if hold_button_layout is missing, the four lookups before it succeed, the fifth
   * fails, and the exception names hold_button_layout. Ids after it are never checked.
   */
  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.audio_button_layout;
      LinearLayout audioButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioButtonLayout == null) {
        break missingId;
      }

      id = R.id.audio_label;
      TextView audioLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLabel == null) {
        break missingId;
      }

      id = R.id.dialpad_button_layout;
      LinearLayout dialpadButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialpadButtonLayout == null) {
        break missingId;
      }

      // The generic lookup casts to the assigned type. A view under this id that is found but is
      // not a MaterialButton throws ClassCastException here rather than the missing-view error.
      id = R.id.hold_button_layout;
      MaterialButton holdButton = ViewBindings.findChildViewById(rootView, id);
      if (holdButton == null) {
        break missingId;
      }

      id = R.id.list_options;
      View listOptions = ViewBindings.findChildViewById(rootView, id);
      if (listOptions == null) {
        break missingId;
      }

      id = R.id.manage_video_call_conference_button;
      View manageCalls = ViewBindings.findChildViewById(rootView, id);
      if (manageCalls == null) {
        break missingId;
      }

      id = R.id.merge_button_layout;
      MaterialButton mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }

      id = R.id.mute_button_layout;
      LinearLayout muteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteButtonLayout == null) {
        break missingId;
      }

      id = R.id.add_call_button;
      MaterialButton realAddButton = ViewBindings.findChildViewById(rootView, id);
      if (realAddButton == null) {
        break missingId;
      }

      id = R.id.audio_button;
      MaterialButton realAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (realAudioButton == null) {
        break missingId;
      }

      id = R.id.dialpad_button;
      View realDialPad = ViewBindings.findChildViewById(rootView, id);
      if (realDialPad == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      MaterialButton realEndCallButton = ViewBindings.findChildViewById(rootView, id);
      if (realEndCallButton == null) {
        break missingId;
      }

      id = R.id.hold_button;
      MaterialButton realHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (realHoldButton == null) {
        break missingId;
      }

      id = R.id.manage_conference_button;
      View realManageCalls = ViewBindings.findChildViewById(rootView, id);
      if (realManageCalls == null) {
        break missingId;
      }

      id = R.id.merge_button;
      MaterialButton realMergeButton = ViewBindings.findChildViewById(rootView, id);
      if (realMergeButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      MaterialButton realMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (realMuteButton == null) {
        break missingId;
      }

      id = R.id.show_more_option;
      View showMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (showMoreOption == null) {
        break missingId;
      }

      id = R.id.more_button;
      View realMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (realMoreOptions == null) {
        break missingId;
      }

      id = R.id.add_notes;
      View addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.swap_button;
      MaterialButton swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type is only detected after all
      // twenty-one lookups succeed.
      return new ChipGroupBinding((LinearLayout) rootView, addButton, audioButtonLayout, audioLabel, dialpadButtonLayout, holdButton, listOptions, manageCalls, mergeButton, muteButtonLayout, realAddButton, realAudioButton, realDialPad, realEndCallButton, realHoldButton, realManageCalls, realMergeButton, realMuteButton, showMoreOption, realMoreOptions, addNotes, swapButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
