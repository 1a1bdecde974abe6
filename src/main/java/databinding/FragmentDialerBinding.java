/*
 * Binds fragment_dialer: the number field with its option and clear-character icons, the keypad
 * container with the included dialpad_wrapper, and the two SIM buttons. It also binds a search
 * card, a results list, a floating button and adViewContainer. bind checks each id in field order.
 * For the dialpad it finds the include's root and passes it to DialpadWrapperBinding.bind, which
 * requires all thirteen key holders, so one missing key fails the whole binding. The root is cast
 * to RelativeLayout and returned by getRoot with that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;
import com.zenvovo.phoneapp.modules.dialer.customviews.DigitsEditText;

/**
 * Binds fragment_dialer: the number field, the dialpad and its keys, the SIM call buttons, the live search results and the banner slot.
 */
public final class FragmentDialerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final MaterialCardView searchBarCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton searchBar;

  @NonNull
  public final LinearLayout keypad;

  @NonNull
  public final ImageView dialpadOption;

  @NonNull
  public final DigitsEditText dialedNumber;

  @NonNull
  public final ImageView dialpadClearChar;

  /**
   * Holds a nested binding, not a view; its getRoot is the dialpad_wrapper root and its fields are
   * the key holders.
   */
  @NonNull
  public final DialpadWrapperBinding dialpadWrapper;

  @NonNull
  public final MaterialButton simOneButton;

  @NonNull
  public final MaterialButton simTwoButton;

  /**
   * All twelve arguments are positional; bind passes them in the same order in which it checks the
   * ids.
   */
  public FragmentDialerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewContainer, @NonNull MaterialCardView searchBarCard, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton searchBar, @NonNull LinearLayout keypad, @NonNull ImageView dialpadOption, @NonNull DigitsEditText dialedNumber, @NonNull ImageView dialpadClearChar, @NonNull DialpadWrapperBinding dialpadWrapper, @NonNull MaterialButton simOneButton, @NonNull MaterialButton simTwoButton) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.searchBarCard = searchBarCard;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.keypad = keypad;
    this.dialpadOption = dialpadOption;
    this.dialedNumber = dialedNumber;
    this.dialpadClearChar = dialpadClearChar;
    this.dialpadWrapper = dialpadWrapper;
    this.simOneButton = simOneButton;
    this.simTwoButton = simTwoButton;
  }

  /**
   * Returns RelativeLayout, so unlike FragmentContactsBinding, callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params; attaching is done by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_card;
      MaterialCardView searchBarCard = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCard == null) {
        break missingId;
      }

      // Uses the snake_case recycler_view id, which is distinct from the R.id.recyclerView used by
      // the contacts fragment.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FloatingActionButton searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.keypad;
      LinearLayout keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.dialpad_option;
      ImageView dialpadOption = ViewBindings.findChildViewById(rootView, id);
      if (dialpadOption == null) {
        break missingId;
      }

      id = R.id.dialed_number;
      DigitsEditText dialedNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialedNumber == null) {
        break missingId;
      }

      id = R.id.dialpad_clear_char;
      ImageView dialpadClearChar = ViewBindings.findChildViewById(rootView, id);
      if (dialpadClearChar == null) {
        break missingId;
      }

      // Only the include root is checked here. DialpadWrapperBinding.bind then checks
      // dialpad_1_holder through dialpad_plus_holder and throws its own NullPointerException
      // naming a missing holder, so that failure never reaches this block's last lines.
      id = R.id.dialpad_wrapper;
      View dialpadWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (dialpadWrapperView == null) {
        break missingId;
      }
      DialpadWrapperBinding dialpadWrapper = DialpadWrapperBinding.bind(dialpadWrapperView);

      // The SIM buttons are checked after the dialpad, so a failure in the nested dialpad binding
      // is reported before a missing SIM button.
      id = R.id.sim_one_button;
      MaterialButton simOneButton = ViewBindings.findChildViewById(rootView, id);
      if (simOneButton == null) {
        break missingId;
      }

      id = R.id.sim_two_button;
      MaterialButton simTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (simTwoButton == null) {
        break missingId;
      }

      return new FragmentDialerBinding((RelativeLayout) rootView, adViewContainer, searchBarCard, recyclerView, searchBar, keypad, dialpadOption, dialedNumber, dialpadClearChar, dialpadWrapper, simOneButton, simTwoButton);
    }
    // Reached only by a break; names the first absent direct child of this layout, not a missing
    // dialpad key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
