/*
 * Holds the dialog_sim_account views: a CheckBox, a heading TextView and a LinearLayout list under
 * a LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/dialog_sim_account, looked up by its inflater.
 */
public final class DialogSimAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox simAccountCheckAlways;

  @NonNull
  public final TextView simAccountDialogHeading;

  @NonNull
  public final LinearLayout simAccountList;

  public DialogSimAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox simAccountCheckAlways, @NonNull TextView simAccountDialogHeading, @NonNull LinearLayout simAccountList) {
    this.rootView = rootView;
    this.simAccountCheckAlways = simAccountCheckAlways;
    this.simAccountDialogHeading = simAccountDialogHeading;
    this.simAccountList = simAccountList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as passed to the constructor.
    return rootView;
  }

}
