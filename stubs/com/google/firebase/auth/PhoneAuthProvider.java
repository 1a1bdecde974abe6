// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, PhoneAuthProvider), which no registry
// here serves. No SMS is sent: a verification always reports onCodeSent, and when a test registered
// the SMS code for the number (FirebaseAuthSettings) it then completes with that code, as the
// library does with an auto-retrieved code.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    public static final String PHONE_SIGN_IN_METHOD = "phone";

    private PhoneAuthProvider() {}

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Starts verifying the number; the callbacks run on the main thread. */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String number = options.phoneNumber;
                // Only this local pattern judges the number, so a number that passes here, such as
                // "1234", would still be rejected by the library's server check.
                if (!number.matches("\\+?[0-9 ()-]{4,}")) {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
                    return;
                }
                String verificationId = options.auth.startVerification(number);
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
                String code = options.auth.getFirebaseAuthSettings().smsCodeFor(number);
                // When no code is registered for the number nothing follows onCodeSent, and
                // onCodeAutoRetrievalTimeOut is never called; the library calls it once the
                // auto-retrieval timeout runs out.
                if (code != null) {
                    callbacks.onVerificationCompleted(getCredential(verificationId, code));
                }
            }
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {}

        public void onCodeAutoRetrievalTimeOut(String verificationId) {}
    }

    public static class ForceResendingToken implements Parcelable {
        ForceResendingToken() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {}

        public static final Creator<ForceResendingToken> CREATOR = new Creator<ForceResendingToken>() {
            @Override
            public ForceResendingToken createFromParcel(Parcel in) {
                return new ForceResendingToken();
            }

            @Override
            public ForceResendingToken[] newArray(int size) {
                return new ForceResendingToken[size];
            }
        };
    }
}
