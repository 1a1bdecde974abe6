/*
 * Binds recent_call_item, a LinearLayout root with one required TextView, item_recents_date_time.
 * inflate creates the layout, optionally adds it to a parent, and forwards the root to bind.
 */
package databinding;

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
 * Binding for layout/recent_call_item.
 */
public final class RecentCallItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemRecentsDateTime;

  public RecentCallItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRecentsDateTime) {
    this.rootView = rootView;
    this.itemRecentsDateTime = itemRecentsDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses the parent only for layout params.
    View root = inflater.inflate(R.layout.recent_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup: if it finds nothing, control breaks to the throw with id still holding
      // this value.
      id = R.id.item_recents_date_time;
      TextView itemRecentsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsDateTime == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // raises ClassCastException here.
      return new RecentCallItemBinding((LinearLayout) rootView, itemRecentsDateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
