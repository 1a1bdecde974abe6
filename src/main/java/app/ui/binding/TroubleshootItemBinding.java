/*
 * Typed view holder for one troubleshoot row layout: an action button and three text views under a
 * LinearLayout root. inflate creates the tree, and bind finds action_btn, tv_title, tv_message and
 * tv_bottom_label in that order. It returns a binding only if all four exist; otherwise it throws
 * with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/troubleshoot_item.
 */
public final class TroubleshootItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvBottomLabel;

  public TroubleshootItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionBtn, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView tvBottomLabel) {
    this.rootView = rootView;
    // The assignment order differs from the parameter order but has no effect, since each final
    // field is set exactly once from its matching argument.
    this.tvBottomLabel = tvBottomLabel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleshootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row comes back with no parent, and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.troubleshoot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleshootItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_label;
      TextView tvBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new TroubleshootItemBinding((LinearLayout) rootView, actionBtn, tvTitle, tvMessage, tvBottomLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
