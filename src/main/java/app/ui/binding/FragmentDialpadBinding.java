/*
 * Gives typed access to the call-control views of the fragment_dialpad layout. bind looks up
 * seventeen children in a fixed order and throws on the first that is missing. Fifteen of them go
 * through the constructor into final fields, while addNotes and extraButton are assigned
 * afterwards on the new object. inflate only creates the tree, optionally attaches it, and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment_dialpad.
 */
public final class FragmentDialpadBinding implements ViewBinding {
  /**
   * bind obtains this by casting the inflated view, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final MaterialButton dialpadButton;

  @NonNull
  public final ImageView holdImage;

  @NonNull
  public final TextView holdText;

  @NonNull
  public final View manageCalls;

  @NonNull
  public final ImageView mergeImage;

  @NonNull
  public final TextView mergeText;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final MaterialButton muteButton;

  @NonNull
  public final MaterialButton holdButton;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton mergeButton;

  /** The add-notes button. */
  public View addNotes;

  /** The extra (audio route) button. */
  public MaterialButton extraButton;

  /**
   * Takes only the fifteen final views, so a binding built here directly leaves addNotes and
   * extraButton null, since only bind assigns them.
   */
  public FragmentDialpadBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage, @NonNull TextView addText, @NonNull ImageView audioButton, @NonNull MaterialButton dialpadButton, @NonNull ImageView holdImage, @NonNull TextView holdText, @NonNull View manageCalls, @NonNull ImageView mergeImage, @NonNull TextView mergeText, @NonNull ImageView muteImage, @NonNull TextView muteText, @NonNull MaterialButton muteButton, @NonNull MaterialButton holdButton, @NonNull MaterialButton addButton, @NonNull MaterialButton mergeButton) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addText = addText;
    this.audioButton = audioButton;
    this.dialpadButton = dialpadButton;
    this.holdImage = holdImage;
    this.holdText = holdText;
    this.manageCalls = manageCalls;
    this.mergeImage = mergeImage;
    this.mergeText = mergeText;
    this.muteImage = muteImage;
    this.muteText = muteText;
    this.muteButton = muteButton;
    this.holdButton = holdButton;
    this.addButton = addButton;
    this.mergeButton = mergeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root is added exactly
    // once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialpadBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the error path after the block can
    // report which view was absent.
    int id;
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // audioButton is typed as ImageView, not MaterialButton, so the view at audio_button must be
      // an ImageView or the assignment throws a ClassCastException.
      id = R.id.audio_button;
      ImageView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.dialpad_button;
      MaterialButton dialpadButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadButton == null) {
        break missingId;
      }

      id = R.id.hold_image;
      ImageView holdImage = ViewBindings.findChildViewById(rootView, id);
      if (holdImage == null) {
        break missingId;
      }

      id = R.id.hold_text;
      TextView holdText = ViewBindings.findChildViewById(rootView, id);
      if (holdText == null) {
        break missingId;
      }

      // manage_calls is typed only as View, so any view class under that ID is accepted.
      id = R.id.manage_calls;
      View manageCalls = ViewBindings.findChildViewById(rootView, id);
      if (manageCalls == null) {
        break missingId;
      }

      id = R.id.merge_image;
      ImageView mergeImage = ViewBindings.findChildViewById(rootView, id);
      if (mergeImage == null) {
        break missingId;
      }

      id = R.id.merge_text;
      TextView mergeText = ViewBindings.findChildViewById(rootView, id);
      if (mergeText == null) {
        break missingId;
      }

      id = R.id.mute_image;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.mute_text;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.mute_button;
      MaterialButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.hold_button;
      MaterialButton holdButton = ViewBindings.findChildViewById(rootView, id);
      if (holdButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.merge_button;
      MaterialButton mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }

      // add_notes and extra_button are checked like the others, so a layout without them fails
      // bind even though their fields are neither final nor annotated @NonNull.
      id = R.id.add_notes;
      View addNotes = ViewBindings.findChildViewById(rootView, id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.extra_button;
      MaterialButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      // Construction happens only after all seventeen lookups succeed, so no partly filled binding
      // is ever returned.
      FragmentDialpadBinding binding = new FragmentDialpadBinding((LinearLayout) rootView, addImage, addText, audioButton, dialpadButton, holdImage, holdText, manageCalls, mergeImage, mergeText, muteImage, muteText, muteButton, holdButton, addButton, mergeButton);
      // These two fields are set on the object after construction, so code reading them on a
      // binding from bind sees non-null values.
      binding.addNotes = addNotes;
      binding.extraButton = extraButton;
      return binding;
    }
    // Example: if mute_text is absent, the lookups of mute_button and later IDs never run, id
    // equals R.id.mute_text, and the message is the prefix plus that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
