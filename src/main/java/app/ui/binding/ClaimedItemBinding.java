/*
 * Gives typed access to the four TextViews of a claimed_item row: a reward title, a claimed date,
 * downloads used and days given. inflate builds the row from its layout resource and passes the
 * root to bind. bind finds each view by id in a fixed order before creating the binding. A missing
 * id ends the sequence with a NullPointerException carrying that id's full resource name.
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
 * Binding for layout/claimed_item.
 */
public final class ClaimedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textRewardTitle;

  /**
   * Only holds the view; whatever text it shows is set by the caller after binding.
   */
  @NonNull
  public final TextView txtClaimedDate;

  @NonNull
  public final TextView txtDownloadsUsed;

  @NonNull
  public final TextView txtDaysGiven;

  public ClaimedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textRewardTitle, @NonNull TextView txtClaimedDate, @NonNull TextView txtDownloadsUsed, @NonNull TextView txtDaysGiven) {
    this.rootView = rootView;
    this.textRewardTitle = textRewardTitle;
    this.txtClaimedDate = txtClaimedDate;
    this.txtDownloadsUsed = txtDownloadsUsed;
    this.txtDaysGiven = txtDaysGiven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params to the inflater. The row is added to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.claimed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order: text_reward_title, txt_claimed_date, txt_downloads_used, txt_days_given. Example: if
   * txt_downloads_used is absent, two lookups pass, and the third sets id and breaks.
   * getResourceName then yields "<package>:id/txt_downloads_used".
   */
  @NonNull
  public static ClaimedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_reward_title;
      TextView textRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRewardTitle == null) {
        break missingId;
      }

      id = R.id.txt_claimed_date;
      TextView txtClaimedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimedDate == null) {
        break missingId;
      }

      id = R.id.txt_downloads_used;
      TextView txtDownloadsUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadsUsed == null) {
        break missingId;
      }

      id = R.id.txt_days_given;
      // A view under this id that is not a TextView causes ClassCastException at this assignment
      // instead of the missing-view message.
      TextView txtDaysGiven = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysGiven == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ClaimedItemBinding((LinearLayout) rootView, textRewardTitle, txtClaimedDate, txtDownloadsUsed, txtDaysGiven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
