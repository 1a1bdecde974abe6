/*
 * Collects the dialpad key cells of dialpad_wrapper so code can reach each key without its own
 * lookups. There are thirteen RelativeLayout holders: ten digits plus asterisk, hashtag and plus.
 * The layout is either inflated here or, as in FragmentDialerBinding, found as an included view
 * whose root is passed to bind. bind checks all thirteen ids in order and builds the binding only
 * when every one is present; otherwise it reports the first absent id in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binds dialpad_wrapper: the twelve key cells of the dialpad and the hidden plus cell.
 */
public final class DialpadWrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields run 1 through 9, then 0, asterisk, hashtag and plus; bind checks the ids, and the
   * constructor takes its arguments, in this same order.
   */
  @NonNull
  public final RelativeLayout dialpad1Holder;

  @NonNull
  public final RelativeLayout dialpad2Holder;

  @NonNull
  public final RelativeLayout dialpad3Holder;

  @NonNull
  public final RelativeLayout dialpad4Holder;

  @NonNull
  public final RelativeLayout dialpad5Holder;

  @NonNull
  public final RelativeLayout dialpad6Holder;

  @NonNull
  public final RelativeLayout dialpad7Holder;

  @NonNull
  public final RelativeLayout dialpad8Holder;

  @NonNull
  public final RelativeLayout dialpad9Holder;

  @NonNull
  public final RelativeLayout dialpad0Holder;

  @NonNull
  public final RelativeLayout dialpadAsteriskHolder;

  @NonNull
  public final RelativeLayout dialpadHashtagHolder;

  @NonNull
  public final RelativeLayout dialpadPlusHolder;

  /**
   * All parameters share one type and are positional, so swapping two arguments still compiles and
   * puts keys in the wrong fields; bind passes them in declaration order.
   */
  public DialpadWrapperBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout dialpad1Holder, @NonNull RelativeLayout dialpad2Holder, @NonNull RelativeLayout dialpad3Holder, @NonNull RelativeLayout dialpad4Holder, @NonNull RelativeLayout dialpad5Holder, @NonNull RelativeLayout dialpad6Holder, @NonNull RelativeLayout dialpad7Holder, @NonNull RelativeLayout dialpad8Holder, @NonNull RelativeLayout dialpad9Holder, @NonNull RelativeLayout dialpad0Holder, @NonNull RelativeLayout dialpadAsteriskHolder, @NonNull RelativeLayout dialpadHashtagHolder, @NonNull RelativeLayout dialpadPlusHolder) {
    this.rootView = rootView;
    this.dialpad1Holder = dialpad1Holder;
    this.dialpad2Holder = dialpad2Holder;
    this.dialpad3Holder = dialpad3Holder;
    this.dialpad4Holder = dialpad4Holder;
    this.dialpad5Holder = dialpad5Holder;
    this.dialpad6Holder = dialpad6Holder;
    this.dialpad7Holder = dialpad7Holder;
    this.dialpad8Holder = dialpad8Holder;
    this.dialpad9Holder = dialpad9Holder;
    this.dialpad0Holder = dialpad0Holder;
    this.dialpadAsteriskHolder = dialpadAsteriskHolder;
    this.dialpadHashtagHolder = dialpadHashtagHolder;
    this.dialpadPlusHolder = dialpadPlusHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during parsing, but the inflater never attaches. addView
    // does that only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialpad_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialpadWrapperBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that on a break it holds the id that was not found.
    // For example, if dialpad_0_holder is absent, the nine digit lookups before it succeed, the
    // break skips asterisk, hashtag and plus, and the message names dialpad_0_holder.
    missingId: {
      id = R.id.dialpad_1_holder;
      RelativeLayout dialpad1Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad1Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_2_holder;
      RelativeLayout dialpad2Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad2Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_3_holder;
      RelativeLayout dialpad3Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad3Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_4_holder;
      RelativeLayout dialpad4Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad4Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_5_holder;
      RelativeLayout dialpad5Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad5Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_6_holder;
      RelativeLayout dialpad6Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad6Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_7_holder;
      RelativeLayout dialpad7Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad7Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_8_holder;
      RelativeLayout dialpad8Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad8Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_9_holder;
      RelativeLayout dialpad9Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad9Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_0_holder;
      RelativeLayout dialpad0Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad0Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_asterisk_holder;
      RelativeLayout dialpadAsteriskHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialpadAsteriskHolder == null) {
        break missingId;
      }

      id = R.id.dialpad_hashtag_holder;
      RelativeLayout dialpadHashtagHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialpadHashtagHolder == null) {
        break missingId;
      }

      // The plus holder is as mandatory as the digit keys: a layout without it fails binding even
      // when the other twelve are present.
      id = R.id.dialpad_plus_holder;
      RelativeLayout dialpadPlusHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialpadPlusHolder == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; when this binding is reached through an include, the
      // included layout's root must be that type too.
      return new DialpadWrapperBinding((LinearLayout) rootView, dialpad1Holder, dialpad2Holder, dialpad3Holder, dialpad4Holder, dialpad5Holder, dialpad6Holder, dialpad7Holder, dialpad8Holder, dialpad9Holder, dialpad0Holder, dialpadAsteriskHolder, dialpadHashtagHolder, dialpadPlusHolder);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message; the thrown type is NullPointerException, so handlers for that type also catch this
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
