/*
 * Gives typed access to the views of the grid_tabs layout: three tabs, each with a symbol image,
 * caption, title and icon image. bind looks them up by role rather than by tab: all three symbols
 * first, then captions, titles and icons. It builds the binding only when all twelve exist. A
 * missing view ends bind with a NullPointerException naming the first absent ID in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/grid_tabs.
 */
public final class GridTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields follow the same role-first order as bind and the constructor, numbered 1 to 3 within
   * each role.
   */
  @NonNull
  public final ImageView tab1Symbol;

  @NonNull
  public final ImageView tab2Symbol;

  @NonNull
  public final ImageView tab3Symbol;

  @NonNull
  public final TextView tab1Caption;

  @NonNull
  public final TextView tab2Caption;

  @NonNull
  public final TextView tab3Caption;

  @NonNull
  public final TextView tab1Title;

  @NonNull
  public final TextView tab2Title;

  @NonNull
  public final TextView tab3Title;

  @NonNull
  public final ImageView tab1Icon;

  @NonNull
  public final ImageView tab2Icon;

  @NonNull
  public final ImageView tab3Icon;

  /**
   * Parameters of one type sit side by side, so swapping, say, tab1Title and tab2Title still
   * compiles; the order here must match the call in bind.
   */
  public GridTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView tab1Symbol, @NonNull ImageView tab2Symbol, @NonNull ImageView tab3Symbol, @NonNull TextView tab1Caption, @NonNull TextView tab2Caption, @NonNull TextView tab3Caption, @NonNull TextView tab1Title, @NonNull TextView tab2Title, @NonNull TextView tab3Title, @NonNull ImageView tab1Icon, @NonNull ImageView tab2Icon, @NonNull ImageView tab3Icon) {
    this.rootView = rootView;
    this.tab1Symbol = tab1Symbol;
    this.tab2Symbol = tab2Symbol;
    this.tab3Symbol = tab3Symbol;
    this.tab1Caption = tab1Caption;
    this.tab2Caption = tab2Caption;
    this.tab3Caption = tab3Caption;
    this.tab1Title = tab1Title;
    this.tab2Title = tab2Title;
    this.tab3Title = tab3Title;
    this.tab1Icon = tab1Icon;
    this.tab2Icon = tab2Icon;
    this.tab3Icon = tab3Icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is built with parent's layout params but added only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.grid_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridTabsBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before searching, so a break leaves it at the failing view.
    missingId: {
      id = R.id.tab1_symbol;
      ImageView tab1Symbol = ViewBindings.findChildViewById(rootView, id);
      if (tab1Symbol == null) {
        break missingId;
      }

      id = R.id.tab2_symbol;
      ImageView tab2Symbol = ViewBindings.findChildViewById(rootView, id);
      if (tab2Symbol == null) {
        break missingId;
      }

      id = R.id.tab3_symbol;
      ImageView tab3Symbol = ViewBindings.findChildViewById(rootView, id);
      if (tab3Symbol == null) {
        break missingId;
      }

      // Captions are checked only after all three symbols were found.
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

      // Icons are the last group; a missing tab3_icon is reported only after the other eleven
      // views were found.
      id = R.id.tab1_icon;
      ImageView tab1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab1Icon == null) {
        break missingId;
      }

      id = R.id.tab2_icon;
      ImageView tab2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab2Icon == null) {
        break missingId;
      }

      id = R.id.tab3_icon;
      ImageView tab3Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab3Icon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups were non-null; the root must be a LinearLayout for
      // the cast.
      return new GridTabsBinding((LinearLayout) rootView, tab1Symbol, tab2Symbol, tab3Symbol, tab1Caption, tab2Caption, tab3Caption, tab1Title, tab2Title, tab3Title, tab1Icon, tab2Icon, tab3Icon);
    }
    // Example: if tab3_symbol and tab1_caption are both absent, the third check breaks first, so
    // the message names tab3_symbol and tab1_caption is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
