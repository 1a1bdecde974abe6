/*
 * Holds the root LinearLayout of activity_restore_backup and eight required children: two text
 * views, three buttons, a material linear progress indicator and a plain ProgressBar. Instances
 * come from bind, called directly or through either inflate overload. bind finds each child by id
 * in order and fails on the first absent one, so a constructed binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_restore_backup.
 */
public final class ActivityRestoreBackupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Button changeAccount;

  @NonNull
  public final Button restore;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView lastBackupTime;

  @NonNull
  public final TextView backupSize;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ProgressBar loading;

  public ActivityRestoreBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView accountEmail, @NonNull Button changeAccount, @NonNull Button restore, @NonNull Button skip, @NonNull TextView lastBackupTime, @NonNull TextView backupSize, @NonNull LinearProgressIndicator progressIndicator, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.changeAccount = changeAccount;
    this.restore = restore;
    this.skip = skip;
    this.lastBackupTime = lastBackupTime;
    this.backupSize = backupSize;
    this.progressIndicator = progressIndicator;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no layout parameters from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps attachment under this method's
    // control; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_restore_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreBackupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a break reaches the throw below, id
    // names exactly the view that was missing. If loading is absent and all the others are
    // present, the message names loading. Views after a missing one are never searched.
    missingId: {
      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.change_account;
      Button changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.restore;
      Button restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.last_backup_time;
      TextView lastBackupTime = ViewBindings.findChildViewById(rootView, id);
      if (lastBackupTime == null) {
        break missingId;
      }

      id = R.id.backup_size;
      TextView backupSize = ViewBindings.findChildViewById(rootView, id);
      if (backupSize == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic lookup result is cast to the declared local type, so a view of another class
      // at this id throws ClassCastException here rather than returning null.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Like the children, the root must be a LinearLayout or this cast throws.
      return new ActivityRestoreBackupBinding((LinearLayout) rootView, accountEmail, changeAccount, restore, skip, lastBackupTime, backupSize, progressIndicator, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
