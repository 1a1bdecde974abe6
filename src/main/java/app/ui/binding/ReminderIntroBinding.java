/*
 * Binds the reminder intro layout, a LinearLayout root with one required child, remindMe. inflate
 * produces the root and bind finds that child or throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/reminder_intro.
 */
public final class ReminderIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View remindMe;

  public ReminderIntroBinding(@NonNull LinearLayout rootView, @NonNull View remindMe) {
    this.rootView = rootView;
    this.remindMe = remindMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the returned view at the intro root; a true attach flag then adds
    // it to the given parent, which must be non-null.
    View root = inflater.inflate(R.layout.reminder_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderIntroBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only missing-view error this bind can raise names remindMe.
    missingId: {
      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      return new ReminderIntroBinding((LinearLayout) rootView, remindMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
