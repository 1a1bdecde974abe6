// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, FirebaseUser), which no registry here
// serves. A user signed in on this device: anonymous, or by a verified phone number.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;
    private String idToken;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        // The token is a random UUID, not a signed JWT as in the library, so no server can verify
        // or decode it.
        this.idToken = UUID.randomUUID().toString();
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAnonymous() {
        return phoneNumber == null;
    }

    /** The user's ID token; {@code forceRefresh} issues a new one. */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user is signed out."));
        }
        if (forceRefresh) {
            idToken = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
