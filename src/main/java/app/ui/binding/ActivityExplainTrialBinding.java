/*
 * Binds the trial explanation layout: a toolbar, the trial text, the Get Pro and restore buttons,
 * and a progress bar. inflate feeds its root to bind, which resolves the five views by id and
 * returns them as one binding, or throws naming the first id missing.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_explain_trial.
 */
public final class ActivityExplainTrialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final Button getPro;

  @NonNull
  public final Button restorePurchase;

  @NonNull
  public final ProgressBar progress;

  /**
   * bind passes the views in exactly this order, and every one is required to be non-null.
   */
  public ActivityExplainTrialBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView trialText, @NonNull Button getPro, @NonNull Button restorePurchase, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.trialText = trialText;
    this.getPro = getPro;
    this.restorePurchase = restorePurchase;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplainTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no layout params are created for the root here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplainTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // At this point parent only supplies layout params; the root joins it below if asked to.
    View root = inflater.inflate(R.layout.activity_explain_trial, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplainTrialBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after the block it names the first id that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trial_text;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.get_pro;
      Button getPro = ViewBindings.findChildViewById(rootView, id);
      if (getPro == null) {
        break missingId;
      }

      id = R.id.restore_purchase;
      Button restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      // Looked up last. If progress alone is missing, bind still throws, reporting
      // "<package>:id/progress".
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new ActivityExplainTrialBinding((LinearLayout) rootView, toolbar, trialText, getPro, restorePurchase, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
