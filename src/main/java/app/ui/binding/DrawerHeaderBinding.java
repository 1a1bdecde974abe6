/*
 * Pairs the drawer header's root LinearLayout with its required card view. The constructor is
 * private, so instances come only from bind, and a binding therefore always holds a found card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/drawer_header: the launcher drawer's header with the app-update card.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.card);
    // A missing card fails here with a NullPointerException naming the ID's resource name, instead
    // of leaving a null field that would fail later.
    if (card == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card)));
    }
    return new DrawerHeaderBinding((LinearLayout) rootView, card);
  }
}
