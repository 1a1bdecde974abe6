package com.mukesh;

/** Stand-in for android-otpview-pinview's completion callback. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
