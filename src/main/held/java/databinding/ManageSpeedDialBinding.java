package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.zenvovo.phoneapp.R;

/**
 * Binds manage_speed_dial: the toolbar and the list of speed-dial slots.
 */
public final class ManageSpeedDialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final RecyclerView recycler;

  public ManageSpeedDialBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpeedDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ManageSpeedDialBinding((LinearLayout) rootView, toolbarLayout, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
