/*
 * Binds the claim history screen: a RecyclerView for the list, plus an included layout exposed as
 * a nested binding. bind resolves both by id and throws, naming the first one missing.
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
 * Binding for layout/activity_claim_history.
 */
public final class ActivityClaimHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the include with id toolbar_layout through IncludedLayoutBinding.
   */
  @NonNull
  public final IncludedLayoutBinding emptyState;

  @NonNull
  public final RecyclerView list;

  public ActivityClaimHistoryBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding emptyState, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is present. Attaching happens only through the check
    // below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_claim_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Checked for null before wrapping, so a missing include fails with the toolbar_layout id.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_emptyState = IncludedLayoutBinding.bind(emptyState);

      id = R.id.claim_history_list;
      // Looked up by claim_history_list; a layout without it makes bind throw.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityClaimHistoryBinding((LinearLayout) rootView, binding_emptyState, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
