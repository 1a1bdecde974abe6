// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, EmailAuthCredential), which no
// registry here serves. Holds an email with its password or sign-in link.
package com.google.firebase.auth;

import android.net.Uri;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;
    private final String signInLink;
    private final String idToken;
    private final boolean isForLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String idToken, boolean isForLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.idToken = idToken;
        this.isForLinking = isForLinking;
    }

    /** A sign-in link carries apiKey, oobCode and mode=signIn, itself or in its nested "link" parameter. */
    public static boolean isValidEmailLink(String link) {
        if (link == null) return false;
        Uri uri = Uri.parse(link);
        String nested = uri.getQueryParameter("link");
        if (uri.getQueryParameter("oobCode") == null && nested != null) uri = Uri.parse(nested);
        return uri.getQueryParameter("apiKey") != null && uri.getQueryParameter("oobCode") != null
                && "signIn".equals(uri.getQueryParameter("mode"));
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public String getSignInMethod() {
        return password != null && password.length() > 0 ? "password" : "emailLink";
    }
}
