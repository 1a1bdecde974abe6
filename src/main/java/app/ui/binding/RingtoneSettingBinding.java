/*
 * Binds the ringtone settings screen: an app-bar include, dual-SIM and ringtone-choice rows, close
 * and reset buttons, three radio buttons, a ViewStub, three texts and an ad container, all under a
 * LinearLayout root. inflate builds the tree detached, optionally adds it to a parent and then
 * calls bind. bind finds fifteen ids in order, wrapping the app bar in its own AppBarBinding
 * first. It constructs the binding only when all are present, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/ringtone_setting.
 */
public final class RingtoneSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, so the app bar's children are reached through it rather than directly.
   */
  @NonNull
  public final AppBarBinding extraView;

  @NonNull
  public final LinearLayout manageDualSimRingtones;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final LinearLayout selectSystemRingtone;

  @NonNull
  public final LinearLayout selectCustomRingtone;

  /**
   * The three radio buttons are held individually; nothing here groups them, so any exclusive
   * selection between them is handled outside this class.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton videoSound;

  /**
   * Holds the stub as found at bind time. Inflating a ViewStub replaces it in the tree, so this
   * field keeps pointing at the detached stub afterwards. A later bind on the same root would fail
   * on stub_view unless the inflated view carries that id.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView categorySelected;

  @NonNull
  public final TextView hintText;

  /**
   * A FrameLayout found by id; bind does not put anything inside it.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  public RingtoneSettingBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding extraView, @NonNull LinearLayout manageDualSimRingtones, @NonNull MaterialButton closeButton, @NonNull MaterialButton resetButton, @NonNull LinearLayout selectSystemRingtone, @NonNull LinearLayout selectCustomRingtone, @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio, @NonNull RadioButton videoSound, @NonNull ViewStub stubView, @NonNull TextView categoryText, @NonNull TextView categorySelected, @NonNull TextView hintText, @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.manageDualSimRingtones = manageDualSimRingtones;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.selectSystemRingtone = selectSystemRingtone;
    this.selectCustomRingtone = selectCustomRingtone;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.videoSound = videoSound;
    this.stubView = stubView;
    this.categoryText = categoryText;
    this.categorySelected = categorySelected;
    this.hintText = hintText;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are left unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the settings root itself, which bind needs; with attach true
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.ringtone_setting, parent, false);
    // attachToParent true with a null parent throws at addView, so attaching requires a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneSettingBinding bind(@NonNull View rootView) {
    int id;
    // extra_view is searched and bound before all other ids, so a fault inside the app bar include
    // is reported first. After that the lookups follow field order. For example, if every view up
    // to video_sound is found but stub_view is absent, id is left at R.id.stub_view and the
    // message names it.
    missingId: {
      id = R.id.extra_view;
      View extraViewView = ViewBindings.findChildViewById(rootView, id);
      if (extraViewView == null) {
        break missingId;
      }
      // AppBarBinding.bind runs its own checks on the included view and can throw before
      // manage_dual_sim_ringtones is looked up.
      AppBarBinding extraView = AppBarBinding.bind(extraViewView);

      id = R.id.manage_dual_sim_ringtones;
      LinearLayout manageDualSimRingtones = ViewBindings.findChildViewById(rootView, id);
      if (manageDualSimRingtones == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.select_system_ringtone;
      LinearLayout selectSystemRingtone = ViewBindings.findChildViewById(rootView, id);
      if (selectSystemRingtone == null) {
        break missingId;
      }

      id = R.id.select_custom_ringtone;
      LinearLayout selectCustomRingtone = ViewBindings.findChildViewById(rootView, id);
      if (selectCustomRingtone == null) {
        break missingId;
      }

      id = R.id.first_radio;
      // The lookup casts to RadioButton on assignment, so a view with this id but a different
      // class throws ClassCastException instead of reaching the null check.
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.video_sound;
      RadioButton videoSound = ViewBindings.findChildViewById(rootView, id);
      if (videoSound == null) {
        break missingId;
      }

      id = R.id.stub_view;
      // Succeeds only while the stub is still in the tree under stub_view, which is before it has
      // been inflated.
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.category_selected;
      TextView categorySelected = ViewBindings.findChildViewById(rootView, id);
      if (categorySelected == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Constructed only when all fifteen lookups and the nested bind succeed; the root cast to
      // LinearLayout comes last.
      return new RingtoneSettingBinding((LinearLayout) rootView, extraView, manageDualSimRingtones, closeButton, resetButton, selectSystemRingtone, selectCustomRingtone, firstRadio, secondRadio, videoSound, stubView, categoryText, categorySelected, hintText, adViewContainer);
    }
    // Resolves the id that was last searched, so the message always names the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
