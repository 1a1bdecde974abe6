/*
 * Holds the sim_account layout's views: labelText and numberText TextViews and a simGroup
 * LinearLayout beneath a LinearLayout root. inflate creates the layout and passes it to bind, and
 * bind can also wrap a view inflated elsewhere. In both cases bind throws with the name of the
 * first absent id rather than returning a partly filled holder.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/sim_account.
 */
public final class SimAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final LinearLayout simGroup;

  /**
   * labelText and numberText share a type, so swapping them in a direct constructor call compiles;
   * bind passes them in field order.
   */
  public SimAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText, @NonNull TextView numberText, @NonNull LinearLayout simGroup) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.numberText = numberText;
    this.simGroup = simGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sim_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null, so only a complete set reaches the constructor
    // and no field is null after bind.
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.sim_group;
      LinearLayout simGroup = ViewBindings.findChildViewById(rootView, id);
      if (simGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException before any holder
      // exists.
      return new SimAccountBinding((LinearLayout) rootView, labelText, numberText, simGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
