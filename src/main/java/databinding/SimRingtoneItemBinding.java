/*
 * Binds sim_ringtone_item: four TextViews and two ImageViews under a LinearLayout root. inflate
 * creates the layout and hands its root to bind. bind resolves the children by id in declaration
 * order and builds the binding only when all six exist. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/sim_ringtone_item.
 */
public final class SimRingtoneItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView ringtoneTitleText;

  @NonNull
  public final ImageView simIcon;

  @NonNull
  public final TextView simLabelText;

  @NonNull
  public final TextView titleText;

  public SimRingtoneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull ImageView iconView, @NonNull TextView ringtoneTitleText, @NonNull ImageView simIcon, @NonNull TextView simLabelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.ringtoneTitleText = ringtoneTitleText;
    this.simIcon = simIcon;
    this.simLabelText = simLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimRingtoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimRingtoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent may be null only while attachToParent is false; when non-null, it provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.sim_ringtone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimRingtoneItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup in turn; e.g. a layout lacking sim_label_text passes the first four
    // checks and breaks with id set to sim_label_text.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ringtone_title_text;
      TextView ringtoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneTitleText == null) {
        break missingId;
      }

      id = R.id.sim_icon;
      ImageView simIcon = ViewBindings.findChildViewById(rootView, id);
      if (simIcon == null) {
        break missingId;
      }

      id = R.id.sim_label_text;
      TextView simLabelText = ViewBindings.findChildViewById(rootView, id);
      if (simLabelText == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids above, so the layout must declare it
      // exactly as written.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SimRingtoneItemBinding((LinearLayout) rootView, descriptionText, iconView, ringtoneTitleText, simIcon, simLabelText, titleText);
    }
    // getResourceName gives the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
