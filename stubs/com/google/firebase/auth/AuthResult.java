// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, AuthResult), which no registry here
// serves.
package com.google.firebase.auth;

/**
 * Only getUser is declared here; the library's AuthResult also gives getAdditionalUserInfo and
 * getCredential.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
