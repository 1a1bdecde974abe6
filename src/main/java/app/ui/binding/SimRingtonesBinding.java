/*
 * Holds the activity_ringtones_sim views under a RelativeLayout root: a ViewStub, a LinearLayout
 * container and an included layout wrapped by IncludedLayoutBinding. bind finds the stub under
 * layout_custom_ringtone, the container under layout_sim_ringtones and the included root under
 * view_request_permission. It then delegates that last view to IncludedLayoutBinding.bind, so one
 * call produces the outer holder and the nested one together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_ringtones_sim.
 */
public final class SimRingtonesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This reference is the stub itself. A ViewStub removes itself from the tree once inflated, so
   * its content must then be reached through the view its inflate returns.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public SimRingtonesBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub stubView, @NonNull LinearLayout container, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.stubView = stubView;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimRingtonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ringtones_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimRingtonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_custom_ringtone;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.layout_sim_ringtones;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_request_permission;
      // The toolbarLayout field is filled from the view with id view_request_permission, so that
      // id must stay in the layout for bind to succeed.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // The root must be a RelativeLayout, matching the type that getRoot returns.
      return new SimRingtonesBinding((RelativeLayout) rootView, stubView, container, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
