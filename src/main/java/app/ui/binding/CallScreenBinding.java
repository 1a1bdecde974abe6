/*
 * Binds the call_screen layout: answer and reject controls, dot indicators, SMS and template
 * images, a remindMe view and a pulse view. inflate builds the tree detached and delegates to
 * bind. bind resolves fifteen IDs in a fixed sequence and reports the first missing one by
 * resource name. The resulting instance holds only these references and the LinearLayout root,
 * with no state of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/call_screen.
 */
public final class CallScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View pulseView;

  @NonNull
  public final View answer;

  @NonNull
  public final View callingButtons;

  @NonNull
  public final View center;

  @NonNull
  public final View centerView;

  @NonNull
  public final View leftDots;

  @NonNull
  public final View reject;

  @NonNull
  public final View remindMe;

  @NonNull
  public final View rightDots;

  @NonNull
  public final ImageView smsCenter;

  @NonNull
  public final ImageView smsLeft;

  @NonNull
  public final ImageView smsRight;

  @NonNull
  public final ImageView templateOne;

  @NonNull
  public final ImageView templateThree;

  @NonNull
  public final ImageView templateTwo;

  /**
   * pulseView is the last parameter though it is the first field, and bind passes it last to
   * match. With nine View and six ImageView parameters, any reordering compiles yet binds the
   * wrong views.
   */
  public CallScreenBinding(@NonNull LinearLayout rootView, @NonNull View answer, @NonNull View callingButtons, @NonNull View center, @NonNull View centerView, @NonNull View leftDots, @NonNull View reject, @NonNull View remindMe, @NonNull View rightDots, @NonNull ImageView smsCenter, @NonNull ImageView smsLeft, @NonNull ImageView smsRight, @NonNull ImageView templateOne, @NonNull ImageView templateThree, @NonNull ImageView templateTwo, @NonNull View pulseView) {
    this.rootView = rootView;
    this.pulseView = pulseView;
    this.answer = answer;
    this.callingButtons = callingButtons;
    this.center = center;
    this.centerView = centerView;
    this.leftDots = leftDots;
    this.reject = reject;
    this.remindMe = remindMe;
    this.rightDots = rightDots;
    this.smsCenter = smsCenter;
    this.smsLeft = smsLeft;
    this.smsRight = smsRight;
    this.templateOne = templateOne;
    this.templateThree = templateThree;
    this.templateTwo = templateTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; addView
    // runs afterwards only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at a break id still names the view that was
      // not found. With center_view absent, answer, calling_buttons and center succeed and the
      // message names center_view.
      id = R.id.answer;
      View answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.calling_buttons;
      View callingButtons = ViewBindings.findChildViewById(rootView, id);
      if (callingButtons == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_dots;
      View leftDots = ViewBindings.findChildViewById(rootView, id);
      if (leftDots == null) {
        break missingId;
      }

      id = R.id.reject;
      View reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.right_dots;
      View rightDots = ViewBindings.findChildViewById(rootView, id);
      if (rightDots == null) {
        break missingId;
      }

      id = R.id.sms_center;
      // The generic lookup result is cast to ImageView on assignment. An element of another type
      // under this ID throws ClassCastException rather than reaching the missing-view path.
      ImageView smsCenter = ViewBindings.findChildViewById(rootView, id);
      if (smsCenter == null) {
        break missingId;
      }

      id = R.id.sms_left;
      ImageView smsLeft = ViewBindings.findChildViewById(rootView, id);
      if (smsLeft == null) {
        break missingId;
      }

      id = R.id.sms_right;
      ImageView smsRight = ViewBindings.findChildViewById(rootView, id);
      if (smsRight == null) {
        break missingId;
      }

      id = R.id.template_one;
      ImageView templateOne = ViewBindings.findChildViewById(rootView, id);
      if (templateOne == null) {
        break missingId;
      }

      // The template IDs are searched one, three, two, following the constructor's parameter order
      // rather than numeric order.
      id = R.id.template_three;
      ImageView templateThree = ViewBindings.findChildViewById(rootView, id);
      if (templateThree == null) {
        break missingId;
      }

      id = R.id.template_two;
      ImageView templateTwo = ViewBindings.findChildViewById(rootView, id);
      if (templateTwo == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded; the root must be a LinearLayout for
      // the cast.
      return new CallScreenBinding((LinearLayout) rootView, answer, callingButtons, center, centerView, leftDots, reject, remindMe, rightDots, smsCenter, smsLeft, smsRight, templateOne, templateThree, templateTwo, pulseView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
