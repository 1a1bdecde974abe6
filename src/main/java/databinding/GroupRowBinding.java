/*
 * Wraps one group row: a FrameLayout card that holds the group's name and thumbnail. The card is
 * the layout root, so bind takes it from the root view itself instead of searching for it, and
 * looks up only the two children. As a result the rootView and container fields both point at the
 * same FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/view_card_group_item.
 */
public final class GroupRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupTmb;

  public GroupRowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView groupName, @NonNull ImageView groupTmb) {
    this.rootView = rootView;
    this.container = container;
    this.groupName = groupName;
    this.groupTmb = groupTmb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card (id container) is the row's root; the adapter's view holder holds it.
      id = R.id.container;
      // findChildViewById searches only below the root, so the root's own id would never match;
      // the root is cast directly instead, and no null check is needed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_tmb;
      ImageView groupTmb = ViewBindings.findChildViewById(rootView, id);
      if (groupTmb == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, once as the binding's root and once as container.
      return new GroupRowBinding(container, container, groupName, groupTmb);
    }
    // Only the name or thumbnail lookups can reach here, so the message names one of those two
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
