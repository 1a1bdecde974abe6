// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, AuthCredential), which no registry
// here serves.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
