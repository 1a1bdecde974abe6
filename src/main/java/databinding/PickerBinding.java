/*
 * Holds the root LinearLayout, a see-all CheckBox, the contacts RecyclerView and a top view of the
 * picker layout. Instances come only from the public constructor, which stores the given views
 * without checking them. Callers must therefore pass views from that layout that they have already
 * found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/picker, looked up by its inflater.
 */
public final class PickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox seeAllCheckbox;

  @NonNull
  public final RecyclerView contactsRv;

  @NonNull
  public final View topView;

  public PickerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox seeAllCheckbox, @NonNull RecyclerView contactsRv, @NonNull View topView) {
    this.rootView = rootView;
    this.seeAllCheckbox = seeAllCheckbox;
    this.contactsRv = contactsRv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
