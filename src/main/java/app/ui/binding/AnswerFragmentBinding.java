/*
 * Binds answer_fragment to its root LinearLayout, a MaterialCardView, an inner LinearLayout and
 * five more children held only as plain View. bind, called directly or through inflate, finds all
 * seven by id in order and throws a NullPointerException naming the first one it cannot find, so a
 * constructed binding never holds a null.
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
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/answer_fragment.
 */
public final class AnswerFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Plain View fields such as this one expose only View methods; a caller that needs a specific
   * widget class must cast.
   */
  @NonNull
  public final View answerHandle;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout incomingLayout;

  @NonNull
  public final View remindMe;

  @NonNull
  public final View swipeArea;

  @NonNull
  public final View endAccept;

  @NonNull
  public final View decline;

  public AnswerFragmentBinding(@NonNull LinearLayout rootView, @NonNull View answerHandle, @NonNull MaterialCardView card, @NonNull LinearLayout incomingLayout, @NonNull View remindMe, @NonNull View swipeArea, @NonNull View endAccept, @NonNull View decline) {
    this.rootView = rootView;
    this.answerHandle = answerHandle;
    this.card = card;
    this.incomingLayout = incomingLayout;
    this.remindMe = remindMe;
    this.swipeArea = swipeArea;
    this.endAccept = endAccept;
    this.decline = decline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.answer_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names when several are absent. With both
    // swipe_area and decline missing, the break happens at swipe_area and decline is never
    // searched.
    missingId: {
      id = R.id.answer_handle;
      View answerHandle = ViewBindings.findChildViewById(rootView, id);
      if (answerHandle == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.incoming_layout;
      LinearLayout incomingLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingLayout == null) {
        break missingId;
      }

      // This id is spelled remindMe, unlike the underscored ids around it, and the field keeps the
      // same name.
      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.swipe_area;
      View swipeArea = ViewBindings.findChildViewById(rootView, id);
      if (swipeArea == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      id = R.id.decline;
      View decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new AnswerFragmentBinding((LinearLayout) rootView, answerHandle, card, incomingLayout, remindMe, swipeArea, endAccept, decline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
