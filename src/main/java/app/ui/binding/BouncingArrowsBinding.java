/*
 * Holds the views of the fragment_bouncing_arrows layout under a LinearLayout root: two icons, two
 * arrows, two frames, a remindMe text and a fullLayout container. Only the constructor and getRoot
 * are present, so the caller supplies the views as given and no lookup or null check happens here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/fragment_bouncing_arrows, looked up by its inflater.
 */
public final class BouncingArrowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView remindMe;

  /**
   * Several arguments share a type, four ImageView and two FrameLayout, so the order at the call
   * site alone decides which view lands in which field.
   */
  public BouncingArrowsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1, @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull LinearLayout fullLayout, @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2, @NonNull ImageView icon2, @NonNull TextView remindMe) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.fullLayout = fullLayout;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.icon2 = icon2;
    this.remindMe = remindMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
