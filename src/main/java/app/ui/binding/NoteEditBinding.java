/*
 * Binds the note_edit screen: an app bar with its toolbar, a header, and a caller card with image,
 * name and call controls. It also binds title and content fields with a counter, a reminder row, a
 * delete button and an ad container. The inflate overloads produce the root view and hand it to
 * bind, which resolves every child in declaration order and stops at the first missing one with an
 * exception naming it. The app bar is resolved in two steps into a nested AppBarBinding, whose
 * toolbar is searched for only within the app bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/note_edit.
 */
public final class NoteEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included app bar. bind builds it from the AppBarLayout and the toolbar
   * found inside it, not from a single lookup.
   */
  @NonNull
  public final AppBarBinding toolbarLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout callerCard;

  @NonNull
  public final ImageView callerImage;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView callNow;

  @NonNull
  public final ImageView phoneLogo;

  @NonNull
  public final EditText title;

  /**
   * title and content are separate EditText fields, and counter is a plain TextView. Nothing in
   * this class links them, so any count shown must be written by the code that holds the binding.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView counter;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final ImageView removeReminder;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Stores every argument as given, with no lookups or checks. Code that calls it directly instead
   * of through bind must supply matching views itself.
   */
  public NoteEditBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbarLayout, @NonNull TextView header, @NonNull LinearLayout callerCard, @NonNull ImageView callerImage, @NonNull TextView callerName, @NonNull ImageView callIcon, @NonNull ImageView callNow, @NonNull ImageView phoneLogo, @NonNull EditText title, @NonNull EditText content, @NonNull TextView counter, @NonNull LinearLayout reminderLayout, @NonNull TextView reminderTime, @NonNull ImageView removeReminder, @NonNull TextView reminderText, @NonNull ImageView deleteButton, @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.header = header;
    this.callerCard = callerCard;
    this.callerImage = callerImage;
    this.callerName = callerName;
    this.callIcon = callIcon;
    this.callNow = callNow;
    this.phoneLogo = phoneLogo;
    this.title = title;
    this.content = content;
    this.counter = counter;
    this.reminderLayout = reminderLayout;
    this.reminderTime = reminderTime;
    this.removeReminder = removeReminder;
    this.reminderText = reminderText;
    this.deleteButton = deleteButton;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root as the note_edit root view. The parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.note_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is searched for under toolbarLayoutView, not rootView, so a toolbar ID
      // elsewhere in the layout does not satisfy it. If the app bar is found but its toolbar is
      // not, the exception names toolbar.
      id = R.id.toolbar;
      Toolbar toolbarLayoutToolbar = ViewBindings.findChildViewById(toolbarLayoutView, id);
      if (toolbarLayoutToolbar == null) {
        break missingId;
      }
      // AppBarBinding is built directly from the two views already found; no separate bind is run
      // on the app bar.
      AppBarBinding toolbarLayout = new AppBarBinding(toolbarLayoutView, toolbarLayoutToolbar);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.caller_card;
      LinearLayout callerCard = ViewBindings.findChildViewById(rootView, id);
      if (callerCard == null) {
        break missingId;
      }

      id = R.id.caller_image;
      ImageView callerImage = ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_now;
      ImageView callNow = ViewBindings.findChildViewById(rootView, id);
      if (callNow == null) {
        break missingId;
      }

      id = R.id.phone_logo;
      ImageView phoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogo == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.remove_reminder;
      ImageView removeReminder = ViewBindings.findChildViewById(rootView, id);
      if (removeReminder == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Last lookup; the binding is constructed only after all of these succeed.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The root cast runs only now, so a missing child is reported before a wrong root type would
      // be.
      return new NoteEditBinding((LinearLayout) rootView, toolbarLayout, header, callerCard, callerImage, callerName, callIcon, callNow, phoneLogo, title, content, counter, reminderLayout, reminderTime, removeReminder, reminderText, deleteButton, adViewContainer);
    }
    // id is the last one assigned before the break. For example, it is reminder_time when every
    // view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
