/*
 * Binds the reminder dialog layout: a LinearLayout root and four TextView children for reminder
 * date and time. Both inflate paths end in bind. bind looks up the four ids in order and
 * constructs the binding only once all are found, throwing a NullPointerException that names the
 * first id it could not find.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/reminder_dialog.
 */
public final class ReminderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed TextView like the tv fields, so all four ids must resolve to TextView or a subclass;
   * otherwise the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TextView llAddReminderDate;

  @NonNull
  public final TextView llAddReminderTime;

  @NonNull
  public final TextView tvAddReminderDate;

  @NonNull
  public final TextView tvAddReminderTime;

  public ReminderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView llAddReminderDate, @NonNull TextView llAddReminderTime, @NonNull TextView tvAddReminderDate, @NonNull TextView tvAddReminderTime) {
    this.rootView = rootView;
    this.llAddReminderDate = llAddReminderDate;
    this.llAddReminderTime = llAddReminderTime;
    this.tvAddReminderDate = tvAddReminderDate;
    this.tvAddReminderTime = tvAddReminderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the returned view is the dialog's own root; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll date, ll time, tv date, tv time. For example, a missing tv_add_reminder_time
    // leaves id at R.id.tv_add_reminder_time after the first three succeed, and that name appears
    // in the message.
    missingId: {
      id = R.id.ll_add_reminder_date;
      TextView llAddReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (llAddReminderDate == null) {
        break missingId;
      }

      id = R.id.ll_add_reminder_time;
      TextView llAddReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (llAddReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_add_reminder_date;
      TextView tvAddReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddReminderDate == null) {
        break missingId;
      }

      id = R.id.tv_add_reminder_time;
      TextView tvAddReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddReminderTime == null) {
        break missingId;
      }

      // Reached only with all four views non-null; the root must also be a LinearLayout for the
      // cast to succeed.
      return new ReminderDialogBinding((LinearLayout) rootView, llAddReminderDate, llAddReminderTime, tvAddReminderDate, tvAddReminderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
