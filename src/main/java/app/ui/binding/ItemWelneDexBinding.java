/*
 * Gives typed access to eleven child views of the item_welne_dex layout under a LinearLayout root:
 * check boxes, text views, a radio button, a SwitchCompat toggle and a plain View named
 * linearWelneDex. It offers three inflate overloads, the two-argument one never attaching, and all
 * of them hand the new root to bind. bind resolves every child in declaration order and either
 * returns a complete binding or throws a NullPointerException naming the first missing id. Adding
 * a view therefore means adding a field, a constructor parameter and a lookup here together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_welne_dex.
 */
public final class ItemWelneDexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox answerCheck;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView descriptionText;

  /**
   * Held as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View linearWelneDex;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  /**
   * Uses the AppCompat SwitchCompat type, so the view under R.id.toggle must be that class or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView info;

  public ItemWelneDexBinding(@NonNull LinearLayout rootView, @NonNull CheckBox answerCheck, @NonNull TextView answerText, @NonNull CheckBox checkBox, @NonNull TextView descriptionText, @NonNull View linearWelneDex, @NonNull RadioButton radioButton, @NonNull TextView titleText, @NonNull SwitchCompat toggle, @NonNull TextView infoText, @NonNull TextView title, @NonNull TextView info) {
    this.rootView = rootView;
    this.answerCheck = answerCheck;
    this.answerText = answerText;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.linearWelneDex = linearWelneDex;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.toggle = toggle;
    this.infoText = infoText;
    this.title = title;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelneDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelneDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Equivalent to the three-argument form with attachToParent false; parent only supplies layout
    // params.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemWelneDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false in every path; a true attachToParent is honored by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_welne_dex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelneDexBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share id, and each sets it before searching, so if toggle is absent, for
    // example, the block exits with id equal to R.id.toggle and info_text, title and info are
    // never searched.
    missingId: {
      id = R.id.answer_check;
      CheckBox answerCheck = ViewBindings.findChildViewById(rootView, id);
      if (answerCheck == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linear_welne_dex;
      View linearWelneDex = ViewBindings.findChildViewById(rootView, id);
      if (linearWelneDex == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemWelneDexBinding((LinearLayout) rootView, answerCheck, answerText, checkBox, descriptionText, linearWelneDex, radioButton, titleText, toggle, infoText, title, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
