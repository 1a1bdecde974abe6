// Stand-in for the Google accounts that Google Play services holds on a device (not a library API: the state behind
// the sign-in stand-ins beside it). A test adds the accounts a user has on the phone; each account has the ID token
// Google would issue for it and the OAuth access token its granted scopes open (a replacement server is told to
// accept those). Credential Manager's Google sign-in picks an account here (GoogleIdCredentialProvider), and
// Identity's AuthorizationClient asks it for consent to scopes (AuthorizationConsentActivity) and hands out its token.
package com.google.android.gms.auth.api.identity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GoogleAccounts {
    private GoogleAccounts() {}

    public static final class Account {
        public final String email;
        public final String displayName;
        public final String idToken;
        public final String accessToken;
        /** Scopes the user has consented to for this app; Google keeps them across installs. */
        public final Set<String> grantedScopes = new LinkedHashSet<>();

        Account(String email, String displayName, String idToken, String accessToken) {
            this.email = email;
            this.displayName = displayName;
            this.idToken = idToken;
            this.accessToken = accessToken;
        }
    }

    private static final List<Account> accounts = new ArrayList<>();
    private static Account signedIn;

    /** Puts a Google account on the device. */
    public static synchronized Account add(String email, String displayName, String idToken, String accessToken) {
        Account account = new Account(email, displayName, idToken, accessToken);
        accounts.add(account);
        return account;
    }

    /** Removes every account (the device state is process-wide, so each test starts from this). */
    public static synchronized void clear() {
        accounts.clear();
        signedIn = null;
    }

    public static synchronized List<Account> all() {
        return new ArrayList<>(accounts);
    }

    public static synchronized Account find(String email) {
        for (Account account : accounts) {
            if (account.email.equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    /** The account the app last signed in with through Credential Manager, or null. */
    public static synchronized Account signedIn() {
        return signedIn;
    }

    static synchronized void setSignedIn(Account account) {
        signedIn = account;
    }
}
