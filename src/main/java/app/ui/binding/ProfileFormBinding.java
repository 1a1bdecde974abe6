/*
 * Keeps typed references to the views of the profile_form layout, so the form code can read and
 * set fields, chips, the seek bar and the buttons directly. inflate builds the tree and passes its
 * root to bind. bind finds all 33 required children by id in a fixed order, wraps the included row
 * in its own nested binding and passes everything to the constructor. The first view that is not
 * found stops the search and throws an exception naming that id, so a layout that drops or renames
 * an id fails here, not later with a null reference. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/profile_form.
 */
public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding made from the view with id included_row, not the raw view, so its children
   * are reached through it.
   */
  @NonNull
  public final IncludedLayoutBinding includedRow;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound to the view with id profile_name.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeHint;

  @NonNull
  public final TextView customHint;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final LinearLayout repeatingProfile;

  @NonNull
  public final LinearLayout customField;

  @NonNull
  public final LinearLayout autorejectLayout;

  @NonNull
  public final LinearLayout ringingLayout;

  /**
   * Bound to the view with id day_chips. The chips below are searched from the root, not from
   * inside this group.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip sundayChip;

  @NonNull
  public final Chip mondayChip;

  /**
   * Holds the chip with id friday. thirdChip holds saturday, fifthChip thursday, sixthChip tuesday
   * and seventhChip wednesday, so the field names say nothing about the day.
   */
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final Chip fifthChip;

  @NonNull
  public final Chip sixthChip;

  @NonNull
  public final Chip seventhChip;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextInputEditText noteInput;

  /**
   * Bound to volume_seek_bar, and checkBox is bound to vibrate_check.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Inflating a ViewStub removes it from its parent and puts the inflated layout in its place.
   * After that, this reference no longer points at a view in the tree; the inflated view is the
   * one the stub's inflate call returns.
   */
  @NonNull
  public final ViewStub issuesStub;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The 34 parameters are positional, so their order must match the argument list that bind
   * passes; two swapped views of the same type would still compile.
   */
  public ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding includedRow, @NonNull ImageView iconImage, @NonNull TextInputEditText inputField, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView dateText, @NonNull TextView hintText, @NonNull TextView labelText, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView timeHint, @NonNull TextView customHint, @NonNull LinearLayout volumeLayout, @NonNull LinearLayout repeatingProfile, @NonNull LinearLayout customField, @NonNull LinearLayout autorejectLayout, @NonNull LinearLayout ringingLayout, @NonNull ChipGroup chipGroup, @NonNull Chip sundayChip, @NonNull Chip mondayChip, @NonNull Chip firstChip, @NonNull Chip thirdChip, @NonNull Chip fifthChip, @NonNull Chip sixthChip, @NonNull Chip seventhChip, @NonNull RadioGroup optionGroup, @NonNull TextInputEditText noteInput, @NonNull SeekBar seekBar, @NonNull CheckBox checkBox, @NonNull ViewStub issuesStub, @NonNull MaterialButton actionButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.iconImage = iconImage;
    this.inputField = inputField;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.dateText = dateText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.timeHint = timeHint;
    this.customHint = customHint;
    this.volumeLayout = volumeLayout;
    this.repeatingProfile = repeatingProfile;
    this.customField = customField;
    this.autorejectLayout = autorejectLayout;
    this.ringingLayout = ringingLayout;
    this.chipGroup = chipGroup;
    this.sundayChip = sundayChip;
    this.mondayChip = mondayChip;
    this.firstChip = firstChip;
    this.thirdChip = thirdChip;
    this.fifthChip = fifthChip;
    this.sixthChip = sixthChip;
    this.seventhChip = seventhChip;
    this.optionGroup = optionGroup;
    this.noteInput = noteInput;
    this.seekBar = seekBar;
    this.checkBox = checkBox;
    this.issuesStub = issuesStub;
    this.actionButton = actionButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false gives the root layout params that fit the parent's type
    // without adding it yet. addView below then does the attaching, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id that is not found and ClassCastException
   * if rootView is not a LinearLayout. A view found under an id but of another type fails at the
   * typed assignment with ClassCastException.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Always updated before each lookup, so when a break leaves the block it holds the id that
    // failed; for example, if day_chips is absent, every earlier lookup has passed and the message
    // names day_chips.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, so the success
    // path ends only at the return. The String local below shares the label's name, which Java
    // allows because labels have their own namespace.
    missingId: {
      id = R.id.included_row;
      // ViewBindings.findChildViewById searches the root's descendants. If more than one view
      // carries an id, the first one met is returned.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a real view.
      IncludedLayoutBinding binding_includedRow = IncludedLayoutBinding.bind(includedRow);

      id = R.id.profile_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.time_hint;
      TextView timeHint = ViewBindings.findChildViewById(rootView, id);
      if (timeHint == null) {
        break missingId;
      }

      id = R.id.custom_hint;
      TextView customHint = ViewBindings.findChildViewById(rootView, id);
      if (customHint == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.repeating_profile;
      LinearLayout repeatingProfile = ViewBindings.findChildViewById(rootView, id);
      if (repeatingProfile == null) {
        break missingId;
      }

      id = R.id.custom_field;
      LinearLayout customField = ViewBindings.findChildViewById(rootView, id);
      if (customField == null) {
        break missingId;
      }

      id = R.id.autoreject_layout;
      LinearLayout autorejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorejectLayout == null) {
        break missingId;
      }

      id = R.id.ringing_layout;
      LinearLayout ringingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringingLayout == null) {
        break missingId;
      }

      id = R.id.day_chips;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.sunday;
      Chip sundayChip = ViewBindings.findChildViewById(rootView, id);
      if (sundayChip == null) {
        break missingId;
      }

      id = R.id.monday;
      Chip mondayChip = ViewBindings.findChildViewById(rootView, id);
      if (mondayChip == null) {
        break missingId;
      }

      // Looked up from rootView like every chip, so a chip is found wherever it sits in the tree,
      // not only inside day_chips.
      id = R.id.friday;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.saturday;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = R.id.thursday;
      Chip fifthChip = ViewBindings.findChildViewById(rootView, id);
      if (fifthChip == null) {
        break missingId;
      }

      id = R.id.tuesday;
      Chip sixthChip = ViewBindings.findChildViewById(rootView, id);
      if (sixthChip == null) {
        break missingId;
      }

      id = R.id.wednesday;
      Chip seventhChip = ViewBindings.findChildViewById(rootView, id);
      if (seventhChip == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.note_input;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.vibrate_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.issues_stub;
      // Found only while the stub is still in the tree. A tree whose stub has already been
      // inflated fails here unless the inflated view carries this same id.
      ViewStub issuesStub = ViewBindings.findChildViewById(rootView, id);
      if (issuesStub == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // of the layout is not a LinearLayout.
      return new ProfileFormBinding((LinearLayout) rootView, binding_includedRow, iconImage, inputField, firstLabel, secondLabel, thirdLabel, dateText, hintText, labelText, titleText, valueText, timeHint, customHint, volumeLayout, repeatingProfile, customField, autorejectLayout, ringingLayout, chipGroup, sundayChip, mondayChip, firstChip, thirdChip, fifthChip, sixthChip, seventhChip, optionGroup, noteInput, seekBar, checkBox, issuesStub, actionButton, saveButton);
    }
    // Turns the numeric id into its full resource name, so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
