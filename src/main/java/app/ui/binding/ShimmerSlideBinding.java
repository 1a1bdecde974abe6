/*
 * Holds the views of a slide-to-answer layout under a LinearLayout root: dismiss and remindMe
 * TextViews, a container LinearLayout, a ShimmerFrameLayout and a SlideToActView. Instances come
 * only from the constructor, so the caller must find each view itself and pass it in. getRoot
 * returns whatever root was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ncorti.slidetoact.SlideToActView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/fragment_slide_to_answer, looked up by its inflater.
 */
public final class ShimmerSlideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView remindMe;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SlideToActView slideAnswer;

  /**
   * Each argument is stored as given. dismiss and remindMe are both TextView, so passing them in
   * swapped order still compiles but binds each field to the other view.
   */
  public ShimmerSlideBinding(@NonNull LinearLayout rootView, @NonNull TextView dismiss, @NonNull LinearLayout container, @NonNull TextView remindMe, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SlideToActView slideAnswer) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.container = container;
    this.remindMe = remindMe;
    this.shimmerLayout = shimmerLayout;
    this.slideAnswer = slideAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
