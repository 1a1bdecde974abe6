/*
 * Binds the call-handling card layout: a LinearLayout root and nine child views for answer,
 * reject, remind, ignore, end-and-accept, message and a full layout. Children are found by id in
 * the order of the fields and are all held as plain View. inflate detaches during inflation and
 * optionally adds the root to a parent, then calls bind. bind builds the object only when all nine
 * ids are present and otherwise throws naming the first missing one.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/card_reject_call.
 */
public final class RejectCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All children are typed plain View, so the lookups accept any widget class for these ids and
   * never fail a type cast; code that needs a button or text API must cast the field itself.
   */
  @NonNull
  public final View answerCall;

  @NonNull
  public final View rejectCall;

  /**
   * The containers are held separately from answerCall and rejectCall, so showing or hiding a
   * whole container and acting on the inner control go through different fields.
   */
  @NonNull
  public final View answerContainer;

  @NonNull
  public final View rejectContainer;

  @NonNull
  public final View remindMe;

  @NonNull
  public final View ignoreCall;

  @NonNull
  public final View endAccept;

  @NonNull
  public final View messageButton;

  @NonNull
  public final View fullLayout;

  public RejectCardBinding(@NonNull LinearLayout rootView, @NonNull View answerCall, @NonNull View rejectCall, @NonNull View answerContainer, @NonNull View rejectContainer, @NonNull View remindMe, @NonNull View ignoreCall, @NonNull View endAccept, @NonNull View messageButton, @NonNull View fullLayout) {
    this.rootView = rootView;
    this.answerCall = answerCall;
    this.rejectCall = rejectCall;
    this.answerContainer = answerContainer;
    this.rejectContainer = rejectContainer;
    this.remindMe = remindMe;
    this.ignoreCall = ignoreCall;
    this.endAccept = endAccept;
    this.messageButton = messageButton;
    this.fullLayout = fullLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation makes the returned view the card's root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.card_reject_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the view that was absent. For
    // example, if answer_call, reject_call and answer_container are found but reject_container is
    // not, the message names reject_container and the later six ids are never searched.
    missingId: {
      id = R.id.answer_call;
      View answerCall = ViewBindings.findChildViewById(rootView, id);
      if (answerCall == null) {
        break missingId;
      }

      id = R.id.reject_call;
      View rejectCall = ViewBindings.findChildViewById(rootView, id);
      if (rejectCall == null) {
        break missingId;
      }

      id = R.id.answer_container;
      View answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.reject_container;
      View rejectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rejectContainer == null) {
        break missingId;
      }

      id = R.id.remind_me;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.ignore_call;
      View ignoreCall = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCall == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      id = R.id.message_button;
      View messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.full_layout;
      View fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      // The root is the only value cast to a concrete type here, so a card whose root is not a
      // LinearLayout fails with ClassCastException after all children were found.
      return new RejectCardBinding((LinearLayout) rootView, answerCall, rejectCall, answerContainer, rejectContainer, remindMe, ignoreCall, endAccept, messageButton, fullLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
