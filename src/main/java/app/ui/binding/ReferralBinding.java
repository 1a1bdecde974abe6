/*
 * Binds the referral screen: the root, code and download texts, several buttons, an image, a
 * progress bar, a list, two layouts, a swipe-refresh container, three stat rows and a toolbar
 * include. Callers inflate through one of the inflate overloads or pass an existing root to bind.
 * bind searches for sixteen ids one after another. The three stat rows and the toolbar are wrapped
 * in their own nested bindings as they are found. The binding is built only after every lookup
 * succeeds, so a partly populated instance never exists. Otherwise the first missing id is
 * reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/referral.
 */
public final class ReferralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView downloadsText;

  @NonNull
  public final LinearLayout fullLinkLayout;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  /**
   * A RecyclerView reference only; adapter and layout manager are not set anywhere here, so
   * callers must attach them.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rewardsLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * statRow1, statRow2 and statRow3 are three distinct HeaderRowBinding instances, each bound from
   * its own included view, so their child references are never shared.
   */
  @NonNull
  public final HeaderRowBinding statRow1;

  @NonNull
  public final HeaderRowBinding statRow2;

  @NonNull
  public final HeaderRowBinding statRow3;

  /**
   * The swipe-refresh container is held as its own field; bind finds it by id beneath the root
   * rather than taking the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Wraps the toolbar include, so its children come through this nested binding rather than as
   * fields of ReferralBinding.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarBinding;

  public ReferralBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView codeText, @NonNull TextView downloadsText, @NonNull LinearLayout fullLinkLayout, @NonNull MaterialButton historyButton, @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull LinearLayout rewardsLayout, @NonNull MaterialButton secondaryButton, @NonNull HeaderRowBinding statRow1, @NonNull HeaderRowBinding statRow2, @NonNull HeaderRowBinding statRow3, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull IncludedLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.codeText = codeText;
    this.downloadsText = downloadsText;
    this.fullLinkLayout = fullLinkLayout;
    this.historyButton = historyButton;
    this.image = image;
    this.progress = progress;
    this.recycler = recycler;
    this.rewardsLayout = rewardsLayout;
    this.secondaryButton = secondaryButton;
    this.statRow1 = statRow1;
    this.statRow2 = statRow2;
    this.statRow3 = statRow3;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any root layout attributes are not applied until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept detached so inflate hands back the referral root; passing attach true would return the
    // parent and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.referral, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in declaration order and the first null breaks out with id still set
    // to that lookup. For example, if actionButton through image are found but progress is
    // missing, id is R.id.progress and the exception names progress; the remaining ids are never
    // searched.
    missingId: {
      id = R.id.actionButton;
      // The generic lookup casts to the declared type on assignment, so an id bound to an
      // unexpected view class throws ClassCastException here rather than reaching the null check.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.downloads_text;
      TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadsText == null) {
        break missingId;
      }

      id = R.id.full_link_layout;
      LinearLayout fullLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLinkLayout == null) {
        break missingId;
      }

      id = R.id.history_button;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rewards_layout;
      LinearLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.stat_row1;
      View statRow1View = ViewBindings.findChildViewById(rootView, id);
      if (statRow1View == null) {
        break missingId;
      }
      // HeaderRowBinding.bind is called once per row view; a row missing its own children throws
      // from inside that call, before later ids are checked.
      HeaderRowBinding statRow1 = HeaderRowBinding.bind(statRow1View);

      id = R.id.stat_row2;
      View statRow2View = ViewBindings.findChildViewById(rootView, id);
      if (statRow2View == null) {
        break missingId;
      }
      HeaderRowBinding statRow2 = HeaderRowBinding.bind(statRow2View);

      id = R.id.stat_row3;
      View statRow3View = ViewBindings.findChildViewById(rootView, id);
      if (statRow3View == null) {
        break missingId;
      }
      HeaderRowBinding statRow3 = HeaderRowBinding.bind(statRow3View);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // The toolbar is bound last, so a toolbar include missing its children is reported only
      // after all other ids were found.
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbarBindingView);

      // Built only when all sixteen lookups and all four nested binds have succeeded; the root
      // cast to LinearLayout is the last step.
      return new ReferralBinding((LinearLayout) rootView, actionButton, codeText, downloadsText, fullLinkLayout, historyButton, image, progress, recycler, rewardsLayout, secondaryButton, statRow1, statRow2, statRow3, swipeRefresh, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so it reads the prefix followed by
    // the package:type/entry form of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
