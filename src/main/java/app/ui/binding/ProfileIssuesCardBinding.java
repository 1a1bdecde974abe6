/*
 * Keeps typed references to the views of profile_issues_card: a nested issue card, two buttons and
 * a LinearLayout. inflate creates the tree and passes its root to bind. bind finds each child by
 * id in a fixed order and turns the issue_card view into an IssueCardBinding before building the
 * result. The first id that is not found stops the search and throws an exception naming it.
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
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/profile_issues_card.
 */
public final class ProfileIssuesCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding made from the view with id issue_card, not that view itself.
   */
  @NonNull
  public final IssueCardBinding card;

  @NonNull
  public final MaterialButton issueButton;

  @NonNull
  public final MaterialButton viewCountButton;

  @NonNull
  public final LinearLayout issuesLayout;

  public ProfileIssuesCardBinding(@NonNull LinearLayout rootView, @NonNull IssueCardBinding card, @NonNull MaterialButton issueButton, @NonNull MaterialButton viewCountButton, @NonNull LinearLayout issuesLayout) {
    this.rootView = rootView;
    this.card = card;
    this.issueButton = issueButton;
    this.viewCountButton = viewCountButton;
    this.issuesLayout = issuesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIssuesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIssuesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_issues_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIssuesCardBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.issue_card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      IssueCardBinding binding_card = IssueCardBinding.bind(card);

      id = R.id.issue_button;
      MaterialButton issueButton = ViewBindings.findChildViewById(rootView, id);
      if (issueButton == null) {
        break missingId;
      }

      id = R.id.view_count_button;
      MaterialButton viewCountButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCountButton == null) {
        break missingId;
      }

      id = R.id.issues_layout;
      LinearLayout issuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (issuesLayout == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ProfileIssuesCardBinding((LinearLayout) rootView, binding_card, issueButton, viewCountButton, issuesLayout);
    }
    // getResourceName expands the failed id into a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
