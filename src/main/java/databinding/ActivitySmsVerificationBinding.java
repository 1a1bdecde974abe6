/*
 * Gives typed access to the activity_sms_verification layout: a phone entry section with a country
 * picker, an otpView entry section, resend controls, a loading section, several texts and the
 * included toolbar. inflate creates the layout and passes its root to bind. bind looks up fourteen
 * required children in a fixed order and builds the binding only if all are present; otherwise it
 * throws with the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.mukesh.OtpView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_sms_verification.
 */
public final class ActivitySmsVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout otpLayout;

  /**
   * An OtpView from the com.mukesh library, found by the same id lookup as the standard widgets.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the included toolbar, built from the root that bind finds under
   * R.id.toolbar_layout.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final TextView topMessage;

  @NonNull
  public final MaterialButton verifyOtpButton;

  @NonNull
  public final MaterialButton verifyPhoneButton;

  /**
   * Only stores what it is given; the null checks for every argument happen in bind before it
   * calls this constructor.
   */
  public ActivitySmsVerificationBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker countryPicker, @NonNull LinearLayout loadingLayout, @NonNull TextView message, @NonNull LinearLayout otpLayout, @NonNull OtpView otpView, @NonNull LinearLayout phoneLayout, @NonNull TextView phoneNumber, @NonNull MaterialButton resendButton, @NonNull LinearLayout resendLayout, @NonNull TextView title, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull TextView topMessage, @NonNull MaterialButton verifyOtpButton, @NonNull MaterialButton verifyPhoneButton) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.loadingLayout = loadingLayout;
    this.message = message;
    this.otpLayout = otpLayout;
    this.otpView = otpView;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.resendButton = resendButton;
    this.resendLayout = resendLayout;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.topMessage = topMessage;
    this.verifyOtpButton = verifyOtpButton;
    this.verifyPhoneButton = verifyPhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes its layout params from parent;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.activity_sms_verification, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it; the returned
    // binding still comes from bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsVerificationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break out of the labeled block leaves it naming the
    // missing view. For example, if otp_view is absent, the four lookups from country_picker to
    // otp_layout succeed, the break leaves id as R.id.otp_view, and the message names otp_view.
    int id;
    missingId: {
      id = R.id.country_picker;
      // findChildViewById is generic, so the cast to CountryCodePicker happens at this assignment;
      // a view of another class under country_picker throws ClassCastException here rather than
      // NullPointerException.
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_layout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root is checked for null before IncludedLayoutBinding.bind receives it, so a
      // missing include is reported as toolbar_layout.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.top_message;
      TextView topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = R.id.verify_otp_button;
      MaterialButton verifyOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_button;
      MaterialButton verifyPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires a LinearLayout root.
      return new ActivitySmsVerificationBinding((LinearLayout) rootView, countryPicker, loadingLayout, message, otpLayout, otpView, phoneLayout, phoneNumber, resendButton, resendLayout, title, toolbarLayout, topMessage, verifyOtpButton, verifyPhoneButton);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
