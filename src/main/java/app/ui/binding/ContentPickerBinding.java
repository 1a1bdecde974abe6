/*
 * Gives callers typed, final references to the nineteen views of the content_picker layout plus
 * its LinearLayout root. Both inflate overloads end in bind, which looks each view up by id in
 * field order and either hands all of them to the constructor or throws a NullPointerException
 * naming the first id it could not find. A binding that exists therefore has every field set. It
 * stores references only and keeps no state of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/content_picker.
 */
public final class ContentPickerBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a layout whose top element is another
   * class fails with ClassCastException before any binding is built.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView adapters;

  @NonNull
  public final View autoSaveMsg;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View categorySelected;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView contactInfoText;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final View defaultSelected;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final LinearLayout mediaRow;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View ringtoneIssue;

  @NonNull
  public final TextView ringtoneName;

  @NonNull
  public final View saveConfig;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final LinearLayout videoRow;

  @NonNull
  public final View videoSelected;

  public ContentPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView adapters, @NonNull View autoSaveMsg, @NonNull MaterialButton button, @NonNull View categorySelected, @NonNull TextView categoryText, @NonNull TextView contactInfoText, @NonNull TextView contactNameText, @NonNull View defaultSelected, @NonNull ImageView imageSelected, @NonNull LinearLayout mediaRow, @NonNull MaterialButton primaryButton, @NonNull ProgressBar progressBar, @NonNull View ringtoneIssue, @NonNull TextView ringtoneName, @NonNull View saveConfig, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton settingsButton, @NonNull LinearLayout videoRow, @NonNull View videoSelected) {
    this.rootView = rootView;
    this.adapters = adapters;
    this.autoSaveMsg = autoSaveMsg;
    this.button = button;
    this.categorySelected = categorySelected;
    this.categoryText = categoryText;
    this.contactInfoText = contactInfoText;
    this.contactNameText = contactNameText;
    this.defaultSelected = defaultSelected;
    this.imageSelected = imageSelected;
    this.mediaRow = mediaRow;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.ringtoneIssue = ringtoneIssue;
    this.ringtoneName = ringtoneName;
    this.saveConfig = saveConfig;
    this.secondaryButton = secondaryButton;
    this.settingsButton = settingsButton;
    this.videoRow = videoRow;
    this.videoSelected = videoSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a container; use the
   * three-argument form when the view will sit inside one.
   */
  @NonNull
  public static ContentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, while
    // still using parent to build LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.content_picker, parent, false);
    // Asking to attach requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing an id is already attached to parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ContentPickerBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the id that was not
    // found for the error path.
    int id;
    // break missingId skips the return and lands on the error path, so the first absent view ends
    // the search and later ids are never checked.
    missingId: {
      id = R.id.adapters;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of failing the
      // null check.
      RecyclerView adapters = ViewBindings.findChildViewById(rootView, id);
      if (adapters == null) {
        break missingId;
      }

      id = R.id.auto_save_msg;
      View autoSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveMsg == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.category_selected;
      View categorySelected = ViewBindings.findChildViewById(rootView, id);
      if (categorySelected == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.contact_info_text;
      TextView contactInfoText = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoText == null) {
        break missingId;
      }

      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.default_selected;
      View defaultSelected = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelected == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.media_row;
      LinearLayout mediaRow = ViewBindings.findChildViewById(rootView, id);
      if (mediaRow == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ringtone_issue;
      View ringtoneIssue = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneIssue == null) {
        break missingId;
      }

      id = R.id.ringtone_name;
      TextView ringtoneName = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneName == null) {
        break missingId;
      }

      id = R.id.save_config;
      View saveConfig = ViewBindings.findChildViewById(rootView, id);
      if (saveConfig == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.video_row;
      LinearLayout videoRow = ViewBindings.findChildViewById(rootView, id);
      if (videoRow == null) {
        break missingId;
      }

      id = R.id.video_selected;
      View videoSelected = ViewBindings.findChildViewById(rootView, id);
      if (videoSelected == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. Argument order must match the
      // constructor, since several parameters share a type and a swap would still compile.
      return new ContentPickerBinding((LinearLayout) rootView, adapters, autoSaveMsg, button, categorySelected, categoryText, contactInfoText, contactNameText, defaultSelected, imageSelected, mediaRow, primaryButton, progressBar, ringtoneIssue, ringtoneName, saveConfig, secondaryButton, settingsButton, videoRow, videoSelected);
    }
    // Turns the numeric id into its resource name, so a layout lacking the first view yields a
    // message ending in id/adapters rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
