/*
 * Binds dialpad_layout in one of two disjoint shapes. bind, reached from both inflate overloads,
 * looks up sixteen views, among them the real_ MaterialButtons and several LinearLayout rows,
 * throws on the first id absent, and passes them to the first constructor. The second constructor
 * takes a different set of sixteen views, with chips, toggles and image buttons among them, and
 * assigns null to the first set, just as the first constructor nulls the second. Which constructor
 * built a binding therefore decides which half of its fields is usable, and callers must know it
 * before touching any field other than rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/dialpad_layout.
 */
public final class DialpadLayoutBinding implements ViewBinding {
  /**
   * The only field both constructors assign from an argument.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addContactLayout;

  @NonNull
  public final View addNotes;

  @NonNull
  public final LinearLayout addRecordingLayout;

  @NonNull
  public final LinearLayout answerWithSmsLayout;

  @NonNull
  public final TextView audioLabel;

  @NonNull
  public final LinearLayout blackListLayout;

  @NonNull
  public final LinearLayout importantCallLayout;

  @NonNull
  public final View manageCalls;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final MaterialButton realAddButton;

  @NonNull
  public final MaterialButton realAudioButton;

  /**
   * Plain View type: whatever widget class sits at real_dial_pad passes bind without a cast
   * failure.
   */
  @NonNull
  public final View realDialPad;

  @NonNull
  public final MaterialButton realExtraButton;

  @NonNull
  public final MaterialButton realHoldButton;

  @NonNull
  public final MaterialButton realMergeButton;

  @NonNull
  public final MaterialButton realMuteButton;

  public final LinearLayout callLogLayout;

  public final Chip e911Chip;

  public final TextView enterNameText;

  public final LinearLayout hangupLayout;

  public final LinearLayout linkedLeadLayout;

  public final LinearLayout manualSaveLayout;

  public final Chip scriptsChip;

  public final LinearLayout secondCallButtons;

  public final LinearLayout singleCallButtons;

  /**
   * Like the rest of this group, it is never looked up by bind, so the layout's contents have no
   * effect on this field.
   */
  public final ImageButton mediaRouteButton;

  public final ToggleButton mixerMuteButton;

  public final ToggleButton recButton;

  public final ImageButton cameraButton;

  public final ToggleButton dialpadButton;

  public final ImageButton popupMenuButton;

  public final ToggleButton localVideoButton;

  /**
   * The form bind uses: all sixteen view arguments come from successful lookups, and the second
   * group is set to null.
   */
  public DialpadLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addContactLayout, @NonNull View addNotes, @NonNull LinearLayout addRecordingLayout, @NonNull LinearLayout answerWithSmsLayout, @NonNull TextView audioLabel, @NonNull LinearLayout blackListLayout, @NonNull LinearLayout importantCallLayout, @NonNull View manageCalls, @NonNull LinearLayout notesLayout, @NonNull MaterialButton realAddButton, @NonNull MaterialButton realAudioButton, @NonNull View realDialPad, @NonNull MaterialButton realExtraButton, @NonNull MaterialButton realHoldButton, @NonNull MaterialButton realMergeButton, @NonNull MaterialButton realMuteButton) {
    this.rootView = rootView;
    this.addContactLayout = addContactLayout;
    this.addNotes = addNotes;
    this.addRecordingLayout = addRecordingLayout;
    this.answerWithSmsLayout = answerWithSmsLayout;
    this.audioLabel = audioLabel;
    this.blackListLayout = blackListLayout;
    this.importantCallLayout = importantCallLayout;
    this.manageCalls = manageCalls;
    this.notesLayout = notesLayout;
    this.realAddButton = realAddButton;
    this.realAudioButton = realAudioButton;
    this.realDialPad = realDialPad;
    this.realExtraButton = realExtraButton;
    this.realHoldButton = realHoldButton;
    this.realMergeButton = realMergeButton;
    this.realMuteButton = realMuteButton;
    // These null assignments are required: a final field must be definitely assigned in every
    // constructor, including the fields this form has no view for.
    this.callLogLayout = null;
    this.e911Chip = null;
    this.enterNameText = null;
    this.hangupLayout = null;
    this.linkedLeadLayout = null;
    this.manualSaveLayout = null;
    this.scriptsChip = null;
    this.secondCallButtons = null;
    this.singleCallButtons = null;
    this.mediaRouteButton = null;
    this.mixerMuteButton = null;
    this.recButton = null;
    this.cameraButton = null;
    this.dialpadButton = null;
    this.popupMenuButton = null;
    this.localVideoButton = null;
  }

  /** The form its hand-written inflater builds; the views it does not look up stay null. */
  public DialpadLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout callLogLayout, @NonNull Chip e911Chip, @NonNull TextView enterNameText, @NonNull LinearLayout hangupLayout, @NonNull LinearLayout linkedLeadLayout, @NonNull LinearLayout manualSaveLayout, @NonNull Chip scriptsChip, @NonNull LinearLayout secondCallButtons, @NonNull LinearLayout singleCallButtons, @NonNull ImageButton mediaRouteButton, @NonNull ToggleButton mixerMuteButton, @NonNull ToggleButton recButton, @NonNull ImageButton cameraButton, @NonNull ToggleButton dialpadButton, @NonNull ImageButton popupMenuButton, @NonNull ToggleButton localVideoButton) {
    // Takes its root parameter as root but stores it in the same rootView field the first form
    // uses.
    this.rootView = root;
    this.callLogLayout = callLogLayout;
    this.e911Chip = e911Chip;
    this.enterNameText = enterNameText;
    this.hangupLayout = hangupLayout;
    this.linkedLeadLayout = linkedLeadLayout;
    this.manualSaveLayout = manualSaveLayout;
    this.scriptsChip = scriptsChip;
    this.secondCallButtons = secondCallButtons;
    this.singleCallButtons = singleCallButtons;
    this.mediaRouteButton = mediaRouteButton;
    this.mixerMuteButton = mixerMuteButton;
    this.recButton = recButton;
    this.cameraButton = cameraButton;
    this.dialpadButton = dialpadButton;
    this.popupMenuButton = popupMenuButton;
    this.localVideoButton = localVideoButton;
    // Nulled for the same definite-assignment reason. After this form, every field from
    // addContactLayout through realMuteButton is null despite its @NonNull marker, so callers must
    // check which form they hold.
    this.addContactLayout = null;
    this.addNotes = null;
    this.addRecordingLayout = null;
    this.answerWithSmsLayout = null;
    this.audioLabel = null;
    this.blackListLayout = null;
    this.importantCallLayout = null;
    this.manageCalls = null;
    this.notesLayout = null;
    this.realAddButton = null;
    this.realAudioButton = null;
    this.realDialPad = null;
    this.realExtraButton = null;
    this.realHoldButton = null;
    this.realMergeButton = null;
    this.realMuteButton = null;
  }

  /**
   * Both constructors assign rootView, so this returns the root under either form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialpadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialpad_layout, parent, false);
    // A true flag with a null parent fails at addView. Attaching also happens before bind, so a
    // lookup failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Always yields the first form, so the second group of fields is null on every binding from
    // inflate.
    return bind(root);
  }

  @NonNull
  public static DialpadLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which the error path reads after a break to name the missing
    // view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order and stop at the first miss: with
      // add_contact_layout and real_mute_button both absent, only add_contact_layout is reported
      // until it is restored.
      id = R.id.add_contact_layout;
      LinearLayout addContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactLayout == null) {
        break missingId;
      }

      id = R.id.add_notes;
      View addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.add_recording_layout;
      LinearLayout addRecordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRecordingLayout == null) {
        break missingId;
      }

      id = R.id.answer_with_sms_layout;
      LinearLayout answerWithSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerWithSmsLayout == null) {
        break missingId;
      }

      id = R.id.audio_label;
      TextView audioLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLabel == null) {
        break missingId;
      }

      id = R.id.black_list_layout;
      LinearLayout blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.important_call_layout;
      LinearLayout importantCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (importantCallLayout == null) {
        break missingId;
      }

      id = R.id.manage_calls;
      View manageCalls = ViewBindings.findChildViewById(rootView, id);
      if (manageCalls == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.real_add_button;
      // The assignment casts to MaterialButton; a different button class under real_add_button
      // throws ClassCastException here rather than the missing-view exception.
      MaterialButton realAddButton = ViewBindings.findChildViewById(rootView, id);
      if (realAddButton == null) {
        break missingId;
      }

      id = R.id.real_audio_button;
      MaterialButton realAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (realAudioButton == null) {
        break missingId;
      }

      id = R.id.real_dial_pad;
      View realDialPad = ViewBindings.findChildViewById(rootView, id);
      if (realDialPad == null) {
        break missingId;
      }

      id = R.id.real_extra_button;
      MaterialButton realExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (realExtraButton == null) {
        break missingId;
      }

      id = R.id.real_hold_button;
      MaterialButton realHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (realHoldButton == null) {
        break missingId;
      }

      id = R.id.real_merge_button;
      MaterialButton realMergeButton = ViewBindings.findChildViewById(rootView, id);
      if (realMergeButton == null) {
        break missingId;
      }

      id = R.id.real_mute_button;
      MaterialButton realMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (realMuteButton == null) {
        break missingId;
      }

      // Several arguments share LinearLayout or MaterialButton types, so their order must match
      // the first constructor exactly; a swap would compile and bind the wrong row or button.
      return new DialpadLayoutBinding((LinearLayout) rootView, addContactLayout, addNotes, addRecordingLayout, answerWithSmsLayout, audioLabel, blackListLayout, importantCallLayout, manageCalls, notesLayout, realAddButton, realAudioButton, realDialPad, realExtraButton, realHoldButton, realMergeButton, realMuteButton);
    }
    // Turns the failing id into its resource name, for example one ending in id/real_mute_button
    // when that last lookup alone failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here and caught nowhere in this class, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
