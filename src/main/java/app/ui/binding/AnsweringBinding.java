/*
 * Groups a root LinearLayout with an answering LinearLayout, a FrameLayout, a container
 * LinearLayout and a TextView for remindMe. The constructor is the only way to create it, and it
 * stores exactly the views its caller passes, with no lookup or check. The caller therefore
 * decides where those views come from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/fragment_answer, looked up by its inflater.
 */
public final class AnsweringBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout answeringLayout;

  @NonNull
  public final FrameLayout answerFrame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView remindMe;

  public AnsweringBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answeringLayout, @NonNull FrameLayout answerFrame, @NonNull LinearLayout container, @NonNull TextView remindMe) {
    this.rootView = rootView;
    this.answeringLayout = answeringLayout;
    this.answerFrame = answerFrame;
    this.container = container;
    this.remindMe = remindMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root unchanged: the same object that was given to the constructor.
    return rootView;
  }

}
