// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, FirebaseAuthInvalidCredentialsException),
// which no registry here serves.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
