/*
 * Inflates a large form screen under a relative-layout root and gathers its many views into one
 * binding: text views, chips, edit fields, a radio group, a check box, a seek bar, a view stub,
 * layouts and an included part. inflate looks the children up one by one in ascending order of
 * their numeric IDs, and each lookup stops the sequence if it finds nothing. Three of the checked
 * children are not stored. When every lookup succeeds the constructor receives the rest; otherwise
 * the first missing child's resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class ScreenFormBinding implements ViewBinding {
  /**
   * Root of the inflated form; every lookup in inflate searches below it, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowKeyLayout;

  @NonNull
  public final TextView detailsDivider;

  @NonNull
  public final LinearLayout horizontalLine;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ChipGroup appTagsRecycler;

  @NonNull
  public final Chip brightnessGrantButton;

  @NonNull
  public final ImageView appIcon;

  /**
   * Kept as the stub itself. Once a ViewStub inflates it is replaced in its parent, so this
   * reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub contribute3;

  @NonNull
  public final Chip decline;

  @NonNull
  public final TextInputEditText descriptionText;

  @NonNull
  public final RadioGroup dialChoiceGroup;

  @NonNull
  public final TextInputEditText dialTonesButton;

  @NonNull
  public final LinearLayout flashDuration;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final TextView introTitle;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final Chip saveBrightnessButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final TextView tw1;

  @NonNull
  public final TextView tw2;

  @NonNull
  public final TextView tw3;

  @NonNull
  public final Chip turnOnFlashMsg;

  @NonNull
  public final Chip turnOnFlashOnMissedCall;

  @NonNull
  public final TextView updateDescription;

  /**
   * A binding built over the included view in inflate, so the included part's children are reached
   * through it rather than through a View.
   */
  @NonNull
  public final IncludedLayoutBinding updateNowButton;

  @NonNull
  public final Chip vibrateBreakdownChip;

  @NonNull
  public final CheckBox vibrateBreekDownCheckboxChip;

  @NonNull
  public final SeekBar vibrateButton;

  @NonNull
  public final LinearLayout warning;

  @NonNull
  public final Chip waveCall;

  /**
   * Stores the arguments as given. inflate checks each looked-up view for null before calling
   * this.
   */
  public ScreenFormBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowKeyLayout, @NonNull TextView detailsDivider,
      @NonNull LinearLayout horizontalLine, @NonNull TextView appInfoText,
      @NonNull TextView appName, @NonNull ChipGroup appTagsRecycler,
      @NonNull Chip brightnessGrantButton, @NonNull ImageView appIcon,
      @NonNull ViewStub contribute3, @NonNull Chip decline,
      @NonNull TextInputEditText descriptionText, @NonNull RadioGroup dialChoiceGroup,
      @NonNull TextInputEditText dialTonesButton, @NonNull LinearLayout flashDuration,
      @NonNull LinearLayout introLayout, @NonNull TextView introTitle,
      @NonNull TextView introTv, @NonNull Chip saveBrightnessButton,
      @NonNull MaterialButton settingsButton, @NonNull TextView tw1, @NonNull TextView tw2,
      @NonNull TextView tw3, @NonNull Chip turnOnFlashMsg,
      @NonNull Chip turnOnFlashOnMissedCall, @NonNull TextView updateDescription,
      @NonNull IncludedLayoutBinding updateNowButton, @NonNull Chip vibrateBreakdownChip,
      @NonNull CheckBox vibrateBreekDownCheckboxChip, @NonNull SeekBar vibrateButton,
      @NonNull LinearLayout warning, @NonNull Chip waveCall) {
    // Each assignment stores a reference only; no view is changed.
    this.rootView = rootView;
    this.arrowKeyLayout = arrowKeyLayout;
    this.detailsDivider = detailsDivider;
    this.horizontalLine = horizontalLine;
    this.appInfoText = appInfoText;
    this.appName = appName;
    this.appTagsRecycler = appTagsRecycler;
    this.brightnessGrantButton = brightnessGrantButton;
    this.appIcon = appIcon;
    this.contribute3 = contribute3;
    this.decline = decline;
    this.descriptionText = descriptionText;
    this.dialChoiceGroup = dialChoiceGroup;
    this.dialTonesButton = dialTonesButton;
    this.flashDuration = flashDuration;
    this.introLayout = introLayout;
    this.introTitle = introTitle;
    this.introTv = introTv;
    this.saveBrightnessButton = saveBrightnessButton;
    this.settingsButton = settingsButton;
    this.tw1 = tw1;
    this.tw2 = tw2;
    this.tw3 = tw3;
    this.turnOnFlashMsg = turnOnFlashMsg;
    this.turnOnFlashOnMissedCall = turnOnFlashOnMissedCall;
    this.updateDescription = updateDescription;
    this.updateNowButton = updateNowButton;
    this.vibrateBreakdownChip = vibrateBreakdownChip;
    this.vibrateBreekDownCheckboxChip = vibrateBreekDownCheckboxChip;
    this.vibrateButton = vibrateButton;
    this.warning = warning;
    this.waveCall = waveCall;
  }

  /**
   * Returns the RelativeLayout that inflate created, so attaching it adds the whole form to a
   * parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Takes only an inflater, so the form is always built detached; no method here binds a view that
   * was inflated elsewhere.
   */
  @NonNull
  public static ScreenFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root's layout parameters are not
    // resolved against any parent; the caller must attach getRoot.
    View rootView = inflater.inflate(2131623968, null, false);
    // Reassigned just before every lookup, so a break leaves it naming the child that failed.
    int id;
    // A labeled block: any break jumps past the return straight to the error code below it.
    missingId: {
      // The first null ends the sequence, so later children are never searched and the message
      // names only the earliest missing one. When every child is present, all 34 lookups run.
      id = 2131427536;
      // findChildViewById is generic, so the type comes from the variable. A found view of another
      // type throws ClassCastException here instead of breaking out.
      LinearLayout arrowKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowKeyLayout == null) {
        break missingId;
      }

      id = 2131427799;
      TextView detailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsDivider == null) {
        break missingId;
      }

      id = 2131427800;
      LinearLayout horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = 2131427801;
      TextView appInfoText = ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = 2131427806;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = 2131427822;
      ChipGroup appTagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appTagsRecycler == null) {
        break missingId;
      }

      id = 2131428095;
      Chip brightnessGrantButton = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGrantButton == null) {
        break missingId;
      }

      id = 2131428176;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = 2131428288;
      ViewStub contribute3 = ViewBindings.findChildViewById(rootView, id);
      if (contribute3 == null) {
        break missingId;
      }

      id = 2131428437;
      Chip decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = 2131428641;
      TextInputEditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Required by the layout but not kept in the binding.
      id = 2131428692;
      // The cast only serves the null test, because the view is dropped. If a view with this ID
      // exists but is not a RadioButton, the cast throws ClassCastException rather than the
      // missing-view error.
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428693;
      RadioGroup dialChoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialChoiceGroup == null) {
        break missingId;
      }

      id = 2131428694;
      TextInputEditText dialTonesButton = ViewBindings.findChildViewById(rootView, id);
      if (dialTonesButton == null) {
        break missingId;
      }

      id = 2131428695;
      // The same presence-only test for a second radio button; its reference is discarded once it
      // is found.
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428705;
      // Presence-only test again, this time for a text view; a view of another type here fails the
      // cast.
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428706;
      LinearLayout flashDuration = ViewBindings.findChildViewById(rootView, id);
      if (flashDuration == null) {
        break missingId;
      }

      id = 2131428737;
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = 2131428754;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = 2131428755;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = 2131428759;
      Chip saveBrightnessButton = ViewBindings.findChildViewById(rootView, id);
      if (saveBrightnessButton == null) {
        break missingId;
      }

      id = 2131428763;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = 2131428823;
      TextView tw1 = ViewBindings.findChildViewById(rootView, id);
      if (tw1 == null) {
        break missingId;
      }

      id = 2131428825;
      TextView tw2 = ViewBindings.findChildViewById(rootView, id);
      if (tw2 == null) {
        break missingId;
      }

      id = 2131428827;
      TextView tw3 = ViewBindings.findChildViewById(rootView, id);
      if (tw3 == null) {
        break missingId;
      }

      id = 2131428963;
      Chip turnOnFlashMsg = ViewBindings.findChildViewById(rootView, id);
      if (turnOnFlashMsg == null) {
        break missingId;
      }

      id = 2131429023;
      Chip turnOnFlashOnMissedCall = ViewBindings.findChildViewById(rootView, id);
      if (turnOnFlashOnMissedCall == null) {
        break missingId;
      }

      id = 2131429028;
      TextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = 2131429043;
      // Fetched as a plain View and handed to IncludedLayoutBinding.bind, which receives the view
      // rather than a specific widget type.
      View updateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything IncludedLayoutBinding.bind throws surfaces
      // before the later children are checked.
      IncludedLayoutBinding includedRow = IncludedLayoutBinding.bind(updateNowButton);

      id = 2131429078;
      Chip vibrateBreakdownChip = ViewBindings.findChildViewById(rootView, id);
      if (vibrateBreakdownChip == null) {
        break missingId;
      }

      id = 2131429138;
      CheckBox vibrateBreekDownCheckboxChip = ViewBindings.findChildViewById(rootView, id);
      if (vibrateBreekDownCheckboxChip == null) {
        break missingId;
      }

      id = 2131429171;
      SeekBar vibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (vibrateButton == null) {
        break missingId;
      }

      id = 2131429172;
      LinearLayout warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = 2131429174;
      Chip waveCall = ViewBindings.findChildViewById(rootView, id);
      if (waveCall == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. The root cast to RelativeLayout is the last
      // step that can fail, with ClassCastException.
      return new ScreenFormBinding((RelativeLayout) rootView, arrowKeyLayout, detailsDivider,
          horizontalLine, appInfoText, appName, appTagsRecycler, brightnessGrantButton,
          appIcon, contribute3, decline, descriptionText, dialChoiceGroup, dialTonesButton,
          flashDuration, introLayout, introTitle, introTv, saveBrightnessButton,
          settingsButton, tw1, tw2, tw3, turnOnFlashMsg, turnOnFlashOnMissedCall,
          updateDescription, includedRow, vibrateBreakdownChip, vibrateBreekDownCheckboxChip,
          vibrateButton, warning, waveCall);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing required child, whichever lookup broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
