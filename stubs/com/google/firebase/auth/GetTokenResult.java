// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, GetTokenResult), which no registry
// here serves.
package com.google.firebase.auth;

/**
 * Only the token string is held; the library's result also gives the token's claims and its expiry
 * and issue times.
 */
public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    /** The ID token of the signed-in user. */
    public String getToken() {
        return token;
    }
}
