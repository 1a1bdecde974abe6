/*
 * Holds the set_status layout's views: an emoji TextView inside an emojiHolder LinearLayout, a
 * ProgressBar, an EditText for the status text, and saveStatus and widgets kept as plain View.
 * Both inflate overloads end in bind, which requires all six ids to be present below the
 * LinearLayout root and otherwise throws. A holder that exists therefore always has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/set_status.
 */
public final class SetStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final LinearLayout emojiHolder;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed only as View, so callers can set listeners or visibility on it but must cast to reach
   * anything more specific.
   */
  @NonNull
  public final View saveStatus;

  @NonNull
  public final EditText statusInput;

  @NonNull
  public final View widgets;

  public SetStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView emoji, @NonNull LinearLayout emojiHolder, @NonNull ProgressBar progress, @NonNull View saveStatus, @NonNull EditText statusInput, @NonNull View widgets) {
    this.rootView = rootView;
    this.emoji = emoji;
    this.emojiHolder = emojiHolder;
    this.progress = progress;
    this.saveStatus = saveStatus;
    this.statusInput = statusInput;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id keeps that miss. A layout
    // lacking both progress and widgets therefore reports only R.id.progress.
    missingId: {
      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_holder;
      LinearLayout emojiHolder = ViewBindings.findChildViewById(rootView, id);
      if (emojiHolder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save_status;
      View saveStatus = ViewBindings.findChildViewById(rootView, id);
      if (saveStatus == null) {
        break missingId;
      }

      id = R.id.status_input;
      EditText statusInput = ViewBindings.findChildViewById(rootView, id);
      if (statusInput == null) {
        break missingId;
      }

      id = R.id.widgets;
      View widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // Argument order must match the constructor; saveStatus and widgets are both View, so
      // swapping them here would compile.
      return new SetStatusBinding((LinearLayout) rootView, emoji, emojiHolder, progress, saveStatus, statusInput, widgets);
    }
    // getResourceName turns the int id back into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
