/*
 * Gives typed access to the call-control views of the fragment layout. inflate builds the tree and
 * bind resolves six required children in a fixed order, throwing on the first that is missing, so
 * a binding returned by bind never holds a null view. The constructor is public and does no checks
 * of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View remindMe;

  @NonNull
  public final SlideToActView slideToAct;

  @NonNull
  public final MaterialButton answerButton;

  @NonNull
  public final View endAccept;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final LinearLayout slideContainer;

  /**
   * Stores the views as given without checking them; the non-null guarantee comes from bind, not
   * from here.
   */
  public FragmentBinding(@NonNull LinearLayout rootView, @NonNull View remindMe, @NonNull SlideToActView slideToAct, @NonNull MaterialButton answerButton, @NonNull View endAccept, @NonNull MaterialButton declineButton, @NonNull LinearLayout slideContainer) {
    this.rootView = rootView;
    this.remindMe = remindMe;
    this.slideToAct = slideToAct;
    this.answerButton = answerButton;
    this.endAccept = endAccept;
    this.declineButton = declineButton;
    this.slideContainer = slideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that attaching stays under attachToParent, while the
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out of the block with id still
    // naming that view.
    missingId: {
      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.slide_to_act;
      SlideToActView slideToAct = ViewBindings.findChildViewById(rootView, id);
      if (slideToAct == null) {
        break missingId;
      }

      id = R.id.answer_button;
      MaterialButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // slide_container is looked up last, so if both it and remindMe are absent the error names
      // remindMe, the first in order.
      id = R.id.slide_container;
      LinearLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContainer == null) {
        break missingId;
      }

      return new FragmentBinding((LinearLayout) rootView, remindMe, slideToAct, answerButton, endAccept, declineButton, slideContainer);
    }
    // Reached only through a break; the thrown message is the fixed prefix followed by the missing
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
