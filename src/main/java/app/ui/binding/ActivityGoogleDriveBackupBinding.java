/*
 * Wraps the views of the activity_google_drive_backup layout in one object whose final fields
 * point at the root LinearLayout and twelve required children. Callers either go through one of
 * the two inflate overloads, which both end in bind, or call bind directly on a view tree they
 * already have. bind looks up each child by id in a fixed order and builds the object only once
 * all twelve are found, so every field is non-null for the object's whole life. The first absent
 * id aborts with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_google_drive_backup.
 */
public final class ActivityGoogleDriveBackupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Button backupButton;

  @NonNull
  public final LinearProgressIndicator backupProgress;

  @NonNull
  public final TextView backupStatus;

  @NonNull
  public final TextView lastBackup;

  @NonNull
  public final LinearLayout backupFrequency;

  @NonNull
  public final TextView frequencyValue;

  @NonNull
  public final LinearLayout backupNetwork;

  @NonNull
  public final TextView networkValue;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final Button signOut;

  /**
   * Only assigns references and does no lookup or check, so a caller using it directly must supply
   * matching views itself; bind is the path that guarantees they all come from one tree.
   */
  public ActivityGoogleDriveBackupBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView accountEmail, @NonNull Button backupButton, @NonNull LinearProgressIndicator backupProgress, @NonNull TextView backupStatus, @NonNull TextView lastBackup, @NonNull LinearLayout backupFrequency, @NonNull TextView frequencyValue, @NonNull LinearLayout backupNetwork, @NonNull TextView networkValue, @NonNull Button restoreButton, @NonNull Button signOut) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountEmail = accountEmail;
    this.backupButton = backupButton;
    this.backupProgress = backupProgress;
    this.backupStatus = backupStatus;
    this.lastBackup = lastBackup;
    this.backupFrequency = backupFrequency;
    this.frequencyValue = frequencyValue;
    this.backupNetwork = backupNetwork;
    this.networkValue = networkValue;
    this.restoreButton = restoreButton;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false so the parent can supply layout parameters while attaching is
    // done separately below; bind then runs on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_google_drive_backup, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below. id always holds
    // the last id tried, so the message names the first missing child in this order. If toolbar,
    // account_email and backup_button are found but backup_progress is not, id is
    // R.id.backup_progress at the break, and that name appears in the exception.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.backup_button;
      Button backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_progress;
      LinearProgressIndicator backupProgress = ViewBindings.findChildViewById(rootView, id);
      if (backupProgress == null) {
        break missingId;
      }

      id = R.id.backup_status;
      TextView backupStatus = ViewBindings.findChildViewById(rootView, id);
      if (backupStatus == null) {
        break missingId;
      }

      id = R.id.last_backup;
      TextView lastBackup = ViewBindings.findChildViewById(rootView, id);
      if (lastBackup == null) {
        break missingId;
      }

      id = R.id.backup_frequency;
      LinearLayout backupFrequency = ViewBindings.findChildViewById(rootView, id);
      if (backupFrequency == null) {
        break missingId;
      }

      id = R.id.frequency_value;
      TextView frequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (frequencyValue == null) {
        break missingId;
      }

      id = R.id.backup_network;
      LinearLayout backupNetwork = ViewBindings.findChildViewById(rootView, id);
      if (backupNetwork == null) {
        break missingId;
      }

      id = R.id.network_value;
      TextView networkValue = ViewBindings.findChildViewById(rootView, id);
      if (networkValue == null) {
        break missingId;
      }

      id = R.id.restore_button;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all the children exist.
      return new ActivityGoogleDriveBackupBinding((LinearLayout) rootView, toolbar, accountEmail, backupButton, backupProgress, backupStatus, lastBackup, backupFrequency, frequencyValue, backupNetwork, networkValue, restoreButton, signOut);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
