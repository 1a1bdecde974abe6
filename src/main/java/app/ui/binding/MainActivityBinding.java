/*
 * Inflates the main screen layout, whose root is a DrawerLayout, and builds its binding together
 * with a MainHeaderBinding for a nested header view. Root-level and header lookups sit in two
 * nested labeled blocks. A miss inside the header reports the header ID using the header view's
 * resources, while a miss at root level reports the root ID. The four ViewStubs and a final
 * LinearLayout are checked only after the header binding exists, and the result has rootView and
 * drawer as the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import databinding.MainHeaderBinding;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * When built by inflate this is the root itself, the same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Built inside inflate from views under the header view rather than by a method of
   * MainHeaderBinding.
   */
  @NonNull
  public final MainHeaderBinding headerBinding;

  /**
   * Stubs are stored unexpanded; once a ViewStub is inflated it removes itself from the hierarchy,
   * so these fields keep pointing at the stub, not at the content that replaced it.
   */
  @NonNull
  public final ViewStub stubBanner;

  @NonNull
  public final ViewStub stubDialog;

  @NonNull
  public final ViewStub stubError;

  @NonNull
  public final ViewStub stubEmpty;

  public MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull FloatingActionButton floatingButton, @NonNull RelativeLayout contentLayout,
      @NonNull DrawerLayout drawer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull MainHeaderBinding headerBinding, @NonNull ViewStub stubBanner,
      @NonNull ViewStub stubDialog, @NonNull ViewStub stubError, @NonNull ViewStub stubEmpty) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.floatingButton = floatingButton;
    this.contentLayout = contentLayout;
    this.bottomNavigation = bottomNavigation;
    this.drawer = drawer;
    this.headerBinding = headerBinding;
    this.stubBanner = stubBanner;
    this.stubDialog = stubDialog;
    this.stubError = stubError;
    this.stubEmpty = stubEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and without attaching, so the caller places the returned root.
    View root = inflater.inflate(2131623995, null, false);
    int id;
    missingId: {
      id = 2131427448;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131427453;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(root, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = 2131427772;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes before the remaining checks, so a root that is not a DrawerLayout throws
      // ClassCastException once the first three views are found.
      DrawerLayout drawer = (DrawerLayout) root;
      id = 2131428510;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = 2131428498;
      // The NavigationView must exist, but only its presence is checked; it is not stored.
      if ((NavigationView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428786;
      // The header's root; the nested block below searches only this view's subtree.
      View headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      // Views missing from the included header are reported with the header's resources.
      int headerId;
      // A break of this label runs the header-specific throw, while the later breaks of missingId
      // inside it jump past that throw to the outer one, so each failure is named with the
      // matching view's resources.
      missingHeaderId: {
        headerId = 2131427402;
        ImageView firstIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (firstIcon == null) {
          break missingHeaderId;
        }

        headerId = 2131428058;
        ImageView secondIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (secondIcon == null) {
          break missingHeaderId;
        }

        headerId = 2131428131;
        ImageView thirdIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (thirdIcon == null) {
          break missingHeaderId;
        }

        headerId = 2131428417;
        ImageView fourthIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (fourthIcon == null) {
          break missingHeaderId;
        }

        headerId = 2131428446;
        ImageView fifthIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (fifthIcon == null) {
          break missingHeaderId;
        }

        // The header root must be a MaterialCardView; this cast sits between the fifth and sixth
        // header checks.
        MaterialCardView headerCard = (MaterialCardView) headerView;
        headerId = 2131429088;
        TextView headerText = ViewBindings.findChildViewById(headerView, headerId);
        if (headerText == null) {
          break missingHeaderId;
        }

        headerId = 2131429128;
        ImageView sixthIcon = ViewBindings.findChildViewById(headerView, headerId);
        if (sixthIcon == null) {
          break missingHeaderId;
        }

        // headerCard is passed twice, so two of the header binding's arguments refer to the same
        // view.
        MainHeaderBinding headerBinding = new MainHeaderBinding(headerCard, firstIcon, secondIcon,
            thirdIcon, fourthIcon, fifthIcon, headerCard, headerText, sixthIcon);
        // From here on, failures break missingId rather than missingHeaderId, since these views
        // belong to the main layout.
        id = 2131428937;
        ViewStub stubBanner = ViewBindings.findChildViewById(root, id);
        if (stubBanner == null) {
          break missingId;
        }

        id = 2131428951;
        ViewStub stubDialog = ViewBindings.findChildViewById(root, id);
        if (stubDialog == null) {
          break missingId;
        }

        id = 2131428952;
        ViewStub stubError = ViewBindings.findChildViewById(root, id);
        if (stubError == null) {
          break missingId;
        }

        id = 2131428953;
        ViewStub stubEmpty = ViewBindings.findChildViewById(root, id);
        if (stubEmpty == null) {
          break missingId;
        }

        id = 2131429058;
        // The final LinearLayout is only checked for presence.
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }
        // Every check has passed; (DrawerLayout) root and drawer are the same object.
        return new MainActivityBinding((DrawerLayout) root, frameLayout, floatingButton,
            contentLayout, drawer, bottomNavigation, headerBinding, stubBanner, stubDialog,
            stubError, stubEmpty);
      }
      // Reached only by breaking missingHeaderId, with headerId holding the header's missing ID,
      // e.g. a missing sixth icon names that icon's ID.
      String missingHeaderName = headerView.getResources().getResourceName(headerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderName));
    }
    // Reached by any break of missingId, whether from root-level checks before the header or after
    // it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
