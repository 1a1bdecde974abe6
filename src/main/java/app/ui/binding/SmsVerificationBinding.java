/*
 * Holds fifteen references for the sms_verification layout under a LinearLayout root: two
 * MaterialButtons, a resend View, four LinearLayouts, an OtpView, five TextViews and an included
 * layout bound through IncludedLayoutBinding. The inflate overloads build the layout and defer to
 * bind. bind resolves the ids one after another in field order and constructs the holder only when
 * every one is found. The nested included layout is bound in the middle of that sequence, before
 * top_message is checked.
 */
package app.ui.binding;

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
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/sms_verification.
 */
public final class SmsVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * buttonResend is typed as View while btnSend and btnClose are MaterialButton, so
   * button-specific calls on it need a cast.
   */
  @NonNull
  public final View buttonResend;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView textViewProgressMessage;

  @NonNull
  public final TextView textViewProgressStatus;

  @NonNull
  public final TextView textViewResendOtp;

  /**
   * toolbar is a nested holder, not a Toolbar widget, and its views are reached through it.
   */
  @NonNull
  public final IncludedLayoutBinding toolbar;

  @NonNull
  public final TextView topMessage;

  /**
   * Fifteen parameters must line up with the fields. The five TextView arguments in particular can
   * be reordered without a compile error.
   */
  public SmsVerificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnSend, @NonNull View buttonResend, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout otpLayout, @NonNull OtpView otpView, @NonNull LinearLayout phoneLayout, @NonNull TextView phoneNumber, @NonNull LinearLayout resendLayout, @NonNull TextView textViewProgressMessage, @NonNull TextView textViewProgressStatus, @NonNull TextView textViewResendOtp, @NonNull IncludedLayoutBinding toolbar, @NonNull TextView topMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.buttonResend = buttonResend;
    this.loadingLayout = loadingLayout;
    this.otpLayout = otpLayout;
    this.otpView = otpView;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.resendLayout = resendLayout;
    this.textViewProgressMessage = textViewProgressMessage;
    this.textViewProgressStatus = textViewProgressStatus;
    this.textViewResendOtp = textViewResendOtp;
    this.toolbar = toolbar;
    this.topMessage = topMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, and a break carries it to the message at the end.
    // For example, a layout holding everything before otp_view but lacking otp_view reports
    // R.id.otp_view.
    missingId: {
      // The ids mix spellings, btnClose against btn_send and the rest, so each must match the
      // layout exactly or its lookup returns null.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.button_resend;
      View buttonResend = ViewBindings.findChildViewById(rootView, id);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      id = R.id.resend_layout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.text_view_progress_message;
      TextView textViewProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressMessage == null) {
        break missingId;
      }

      id = R.id.text_view_progress_status;
      TextView textViewProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressStatus == null) {
        break missingId;
      }

      id = R.id.text_view_resend_otp;
      TextView textViewResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendOtp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The nested bind runs before top_message is checked. If top_message is missing, the
      // exception comes only after the included layout has been bound, and that nested holder is
      // then dropped.
      IncludedLayoutBinding toolbar = IncludedLayoutBinding.bind(toolbarView);

      id = R.id.top_message;
      TextView topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new SmsVerificationBinding((LinearLayout) rootView, btnClose, btnSend, buttonResend, loadingLayout, otpLayout, otpView, phoneLayout, phoneNumber, resendLayout, textViewProgressMessage, textViewProgressStatus, textViewResendOtp, toolbar, topMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
