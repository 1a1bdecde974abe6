// Stand-in for Google Play services' consent screen of an authorization request (the PendingIntent that
// Identity's AuthorizationClient hands back when scopes are not granted yet). The screen is not drawn: the user
// allows, the account of EXTRA_ACCOUNT gets the scopes of EXTRA_SCOPES, and the activity finishes with RESULT_OK
// and an intent that AuthorizationClient.getAuthorizationResultFromIntent reads; an unknown account finishes with
// RESULT_CANCELED. It must be declared in the app's manifest.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;

public class AuthorizationConsentActivity extends Activity {
    static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.identity.ACCOUNT";
    static final String EXTRA_SCOPES = "com.google.android.gms.auth.api.identity.SCOPES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        GoogleAccounts.Account account = email == null ? null : GoogleAccounts.find(email);
        if (account == null || scopes == null) {
            setResult(RESULT_CANCELED);
        } else {
            synchronized (GoogleAccounts.class) {
                account.grantedScopes.addAll(scopes);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, email).putStringArrayListExtra(EXTRA_SCOPES, scopes));
        }
        finish();
    }
}
