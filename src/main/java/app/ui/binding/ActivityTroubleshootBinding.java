/*
 * Binds activity_troubleshoot to its root LinearLayout, a nested IncludedLayoutBinding built from
 * the view with id toolbar_layout, and the RecyclerView with id troubleshoot_list. bind finds
 * these in that order and throws a NullPointerException naming the first id it cannot find, so all
 * three fields are set once construction succeeds.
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
 * Binding for layout/activity_troubleshoot.
 */
public final class ActivityTroubleshootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding for the included toolbar_layout view, not a view itself.
   */
  @NonNull
  public final IncludedLayoutBinding extra;

  /**
   * This is the view found at troubleshoot_list.
   */
  @NonNull
  public final RecyclerView rightGroup;

  public ActivityTroubleshootBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding extra, @NonNull RecyclerView rightGroup) {
    this.rootView = rootView;
    this.extra = extra;
    this.rightGroup = rightGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_troubleshoot, parent, false);
    // attachToParent true with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }
      // The nested binding is created before troubleshoot_list is looked up, so any failure inside
      // IncludedLayoutBinding.bind surfaces first.
      IncludedLayoutBinding binding_extra = IncludedLayoutBinding.bind(extra);

      id = R.id.troubleshoot_list;
      RecyclerView rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      return new ActivityTroubleshootBinding((LinearLayout) rootView, binding_extra, rightGroup);
    }
    // Resolves whichever id was current at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
