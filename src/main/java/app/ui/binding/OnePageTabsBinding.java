/*
 * Binds one_page_tabs, a layout of three tabs, each with a title and a caption text. bind looks up
 * the three titles first and then the three captions. When several are absent, the exception names
 * the earliest in that order. The inflate overloads build the root and then reach the same bind.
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
 * Binding for layout/one_page_tabs.
 */
public final class OnePageTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tab1Title;

  @NonNull
  public final TextView tab2Title;

  @NonNull
  public final TextView tab3Title;

  @NonNull
  public final TextView tab1Caption;

  @NonNull
  public final TextView tab2Caption;

  @NonNull
  public final TextView tab3Caption;

  /**
   * Titles and captions come as two groups of three, not as pairs per tab. Swapping two arguments
   * of the same kind still compiles and binds the wrong views.
   */
  public OnePageTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView tab1Title, @NonNull TextView tab2Title, @NonNull TextView tab3Title, @NonNull TextView tab1Caption, @NonNull TextView tab2Caption, @NonNull TextView tab3Caption) {
    this.rootView = rootView;
    this.tab1Title = tab1Title;
    this.tab2Title = tab2Title;
    this.tab3Title = tab3Title;
    this.tab1Caption = tab1Caption;
    this.tab2Caption = tab2Caption;
    this.tab3Caption = tab3Caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnePageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnePageTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that root remains the one_page_tabs root; attaching happens
    // below.
    View root = inflater.inflate(R.layout.one_page_tabs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnePageTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. For example, with all titles present and
    // tab1_caption missing, the break leaves id at tab1_caption.
    missingId: {
      id = R.id.tab1_title;
      TextView tab1Title = ViewBindings.findChildViewById(rootView, id);
      if (tab1Title == null) {
        break missingId;
      }

      id = R.id.tab2_title;
      TextView tab2Title = ViewBindings.findChildViewById(rootView, id);
      if (tab2Title == null) {
        break missingId;
      }

      id = R.id.tab3_title;
      TextView tab3Title = ViewBindings.findChildViewById(rootView, id);
      if (tab3Title == null) {
        break missingId;
      }

      id = R.id.tab1_caption;
      TextView tab1Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab1Caption == null) {
        break missingId;
      }

      id = R.id.tab2_caption;
      TextView tab2Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab2Caption == null) {
        break missingId;
      }

      id = R.id.tab3_caption;
      TextView tab3Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab3Caption == null) {
        break missingId;
      }

      // Reached only when all six views are found; the root cast happens last.
      return new OnePageTabsBinding((LinearLayout) rootView, tab1Title, tab2Title, tab3Title, tab1Caption, tab2Caption, tab3Caption);
    }
    // Turns the recorded ID into its resource name for the message. This call can itself throw if
    // the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
