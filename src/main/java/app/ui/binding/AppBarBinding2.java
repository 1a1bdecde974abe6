/*
 * Holds the views of an app bar in one of two shapes: a linear layout with a toolbar and two text
 * views, or a linear layout with a list, an image view and an included row binding. The kind field
 * marks which shape an instance has, and getRoot switches on it. bind builds the toolbar shape
 * from an app bar layout root. It looks the children up one by one and throws at the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ViewGroup toolbar;

  @NonNull
  public final View subtitleText;

  @NonNull
  public final Object titleText;

  /**
   * The second constructor sets 0. bind passes 2 to the first constructor, which sends getRoot to
   * its default branch.
   */
  public final int kind;

  // The second layout is accepted but not kept.
  public AppBarBinding2(@NonNull LinearLayout appBar, @NonNull LinearLayout appBarLayout,
      @NonNull ViewGroup toolbar, @NonNull TextView subtitleText, @NonNull TextView titleText,
      int kind) {
    this.kind = kind;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public AppBarBinding2(@NonNull LinearLayout appBar, @NonNull RecyclerView toolbar,
      @NonNull ImageView subtitleText, @NonNull LinearLayout layout,
      @NonNull IncludedLayoutBinding titleText) {
    this.kind = 0;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Kinds other than 0 and 1 are bound to an app bar layout root.
    switch (this.kind) {
      case 0:
        return this.appBar;
      case 1:
        return this.appBar;
      default:
        return (AppBarLayout) this.appBar;
    }
  }

  @NonNull
  public static AppBarBinding2 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID of the child that was not
    // found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      id = 2131429049;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131429085;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131429086;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AppBarBinding2(appBarLayout, appBarLayout, toolbar, subtitleText, titleText, 2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
