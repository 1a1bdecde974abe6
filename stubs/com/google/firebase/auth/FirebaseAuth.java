// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, FirebaseAuth), which no registry here
// serves. There is no auth server: the device starts signed out; anonymous sign-in makes a local
// user, and phone sign-in succeeds only with the SMS code a test registered for the number through
// getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final FirebaseAuthSettings settings = new FirebaseAuthSettings();
    /** Phone numbers of the verifications started, by verification id. */
    private final Map<String, String> verifications = new HashMap<>();
    /**
     * The user is kept only in memory, so every process starts signed out; the library keeps the
     * signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public FirebaseAuthSettings getFirebaseAuthSettings() {
        return settings;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString(), null);
        }
        return Tasks.forResult(result(currentUser));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any credential other than a PhoneAuthCredential fails here with
        // ERROR_INVALID_CREDENTIAL, while the library also signs in with email, federated and
        // other credentials.
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
        }
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String phoneNumber = verifications.get(phone.verificationId);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_ID", "The verification ID used to create the phone auth credential is invalid."));
        }
        String expected = settings.smsCodeFor(phoneNumber);
        if (expected == null || !expected.equals(phone.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid."));
        }
        // The uid is a name-based UUID of the phone number's bytes, so the same number always gets
        // the same uid; the library's uid is assigned by the auth server.
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(phoneNumber.getBytes()).toString(), phoneNumber);
        return Tasks.forResult(result(currentUser));
    }

    /** Starts a verification of {@code phoneNumber} and gives its id. */
    synchronized String startVerification(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        verifications.put(verificationId, phoneNumber);
        return verificationId;
    }

    private static AuthResult result(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }
}
