/*
 * Binds the recorder layout: the root, three material buttons, the record image and the status and
 * timer texts, with an included layout wrapped in its own binding. inflate always inflates
 * detached, adds the root to the parent itself when asked and then calls bind. bind looks the
 * children up in declaration order and constructs the binding only after all seven are found. A
 * missing child makes it throw naming that id, and a root that is not a LinearLayout fails the
 * final cast.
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
 * Binding for layout/recorder.
 */
public final class RecorderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final IncludedLayoutBinding included;

  @NonNull
  public final MaterialButton leftButton;

  /**
   * Typed ImageView, unlike the neighbouring MaterialButton fields, so the record_button id must
   * belong to an ImageView or a subclass.
   */
  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timerText;

  public RecorderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull IncludedLayoutBinding included, @NonNull MaterialButton leftButton, @NonNull ImageView recordButton, @NonNull MaterialButton rightButton, @NonNull TextView statusText, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.included = included;
    this.leftButton = leftButton;
    this.recordButton = recordButton;
    this.rightButton = rightButton;
    this.statusText = statusText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stands alone with its layout attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached makes inflate return the recorder root rather than the parent, which bind
    // needs; the attach happens just below instead.
    View root = inflater.inflate(R.layout.recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming the view that
    // failed. For example, a missing left_button leaves id at R.id.left_button even though
    // actionButton and included were found.
    missingId: {
      id = R.id.actionButton;
      // The lookup result is cast to the declared type at assignment, so a view with the right id
      // but a different class throws ClassCastException rather than reaching the null check.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.included;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Delegates to the included layout's bind, which checks its own children and may throw
      // before right_button and the texts are looked up.
      IncludedLayoutBinding included = IncludedLayoutBinding.bind(includedView);

      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; casting the root to LinearLayout is the last
      // check.
      return new RecorderBinding((LinearLayout) rootView, actionButton, included, leftButton, recordButton, rightButton, statusText, timerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
