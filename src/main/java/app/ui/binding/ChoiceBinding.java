/*
 * Binds the choice layout: a RecyclerView list and two views, multi and primary. inflate creates
 * the tree from the layout resource and forwards its root to bind. bind requires all three ids
 * beneath that root. The first missing one is named in a NullPointerException. Nothing is shared
 * between instances; each call produces a new binding over the given views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/choice.
 */
public final class ChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, as is primary, so the layout may use any widget type for either without
   * breaking bind.
   */
  @NonNull
  public final View multi;

  @NonNull
  public final View primary;

  public ChoiceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull View multi, @NonNull View primary) {
    this.rootView = rootView;
    this.list = list;
    this.multi = multi;
    this.primary = primary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done manually after inflation. Precondition: attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks list, then multi, then primary. If several are missing, only the first of these in that
   * order appears in the message.
   */
  @NonNull
  public static ChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multi;
      View multi = ViewBindings.findChildViewById(rootView, id);
      if (multi == null) {
        break missingId;
      }

      id = R.id.primary;
      View primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChoiceBinding((LinearLayout) rootView, list, multi, primary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
