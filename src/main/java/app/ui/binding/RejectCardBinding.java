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

  @NonNull
  public final View answerCall;

  @NonNull
  public final View rejectCall;

  public RejectCardBinding(@NonNull LinearLayout rootView, @NonNull View answerCall, @NonNull View rejectCall) {
    this.rootView = rootView;
    this.answerCall = answerCall;
    this.rejectCall = rejectCall;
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
    View root = inflater.inflate(R.layout.card_reject_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectCardBinding bind(@NonNull View rootView) {
    int id;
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

      return new RejectCardBinding((LinearLayout) rootView, answerCall, rejectCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
