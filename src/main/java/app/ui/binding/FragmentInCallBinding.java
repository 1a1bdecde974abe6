/*
 * Gives typed access to seventeen required child views of the fragment_in_call layout and to its
 * LinearLayout root. inflate creates the tree, attaches it to parent only on request, and passes
 * the root to bind. bind resolves the children one by one in a fixed order and throws on the first
 * absent ID, so every field of a binding it returns is non-null. Nothing here sets listeners or
 * state; the binding only holds references.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment_in_call.
 */
public final class FragmentInCallBinding implements ViewBinding {
  /**
   * This is also the view getRoot returns; bind obtains it by casting the inflated view, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View answer;

  @NonNull
  public final View centerView;

  @NonNull
  public final View endAccept;

  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final View ignoreCall;

  @NonNull
  public final View leftDots;

  @NonNull
  public final ImageView leftIndicator1;

  @NonNull
  public final ImageView leftIndicator2;

  @NonNull
  public final ImageView leftIndicator3;

  @NonNull
  public final View reject;

  @NonNull
  public final View rightDots;

  @NonNull
  public final ImageView rightIndicator1;

  @NonNull
  public final ImageView rightIndicator2;

  @NonNull
  public final ImageView rightIndicator3;

  @NonNull
  public final View txtAction;

  /**
   * txt_info is resolved as a TextView while txt_action is a plain View, so only txtInfo offers
   * text methods without a cast.
   */
  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final View pulseView;

  /**
   * Assigns the arguments unchecked, so a caller using this constructor instead of bind is
   * responsible for passing real views.
   */
  public FragmentInCallBinding(@NonNull LinearLayout rootView, @NonNull View answer, @NonNull View centerView, @NonNull View endAccept, @NonNull LinearLayout fullLayout, @NonNull View ignoreCall, @NonNull View leftDots, @NonNull ImageView leftIndicator1, @NonNull ImageView leftIndicator2, @NonNull ImageView leftIndicator3, @NonNull View reject, @NonNull View rightDots, @NonNull ImageView rightIndicator1, @NonNull ImageView rightIndicator2, @NonNull ImageView rightIndicator3, @NonNull View txtAction, @NonNull TextView txtInfo, @NonNull View pulseView) {
    this.rootView = rootView;
    this.answer = answer;
    this.centerView = centerView;
    this.endAccept = endAccept;
    this.fullLayout = fullLayout;
    this.ignoreCall = ignoreCall;
    this.leftDots = leftDots;
    this.leftIndicator1 = leftIndicator1;
    this.leftIndicator2 = leftIndicator2;
    this.leftIndicator3 = leftIndicator3;
    this.reject = reject;
    this.rightDots = rightDots;
    this.rightIndicator1 = rightIndicator1;
    this.rightIndicator2 = rightIndicator2;
    this.rightIndicator3 = rightIndicator3;
    this.txtAction = txtAction;
    this.txtInfo = txtInfo;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attachment is decided by attachToParent alone
    // and done once by addView.
    View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInCallBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way, and a null result jumps past the return to the error path
    // with id still set to that view's ID.
    int id;
    missingId: {
      id = R.id.answer;
      View answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      // full_layout is the only child that must be a LinearLayout; a view of another class here
      // fails the assignment with a ClassCastException instead of a missing-ID error.
      id = R.id.full_layout;
      LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.ignore_call;
      View ignoreCall = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCall == null) {
        break missingId;
      }

      id = R.id.left_dots;
      View leftDots = ViewBindings.findChildViewById(rootView, id);
      if (leftDots == null) {
        break missingId;
      }

      // The three left and three right indicators are separate IDs, each checked on its own, so a
      // layout with fewer than three on either side fails bind.
      id = R.id.left_indicator1;
      ImageView leftIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator1 == null) {
        break missingId;
      }

      id = R.id.left_indicator2;
      ImageView leftIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator2 == null) {
        break missingId;
      }

      id = R.id.left_indicator3;
      ImageView leftIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator3 == null) {
        break missingId;
      }

      id = R.id.reject;
      View reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.right_dots;
      View rightDots = ViewBindings.findChildViewById(rootView, id);
      if (rightDots == null) {
        break missingId;
      }

      id = R.id.right_indicator1;
      ImageView rightIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator1 == null) {
        break missingId;
      }

      id = R.id.right_indicator2;
      ImageView rightIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator2 == null) {
        break missingId;
      }

      id = R.id.right_indicator3;
      ImageView rightIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator3 == null) {
        break missingId;
      }

      id = R.id.txt_action;
      View txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The arguments follow the constructor's
      // parameter order, so a new view must be added to both the constructor and this call.
      return new FragmentInCallBinding((LinearLayout) rootView, answer, centerView, endAccept, fullLayout, ignoreCall, leftDots, leftIndicator1, leftIndicator2, leftIndicator3, reject, rightDots, rightIndicator1, rightIndicator2, rightIndicator3, txtAction, txtInfo, pulseView);
    }
    // Example: with right_dots missing, answer through reject are found, id is R.id.right_dots at
    // the break, the indicators and later IDs are never searched, and the thrown message ends with
    // right_dots' resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
