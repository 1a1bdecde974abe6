// Stand-in for Google Play services' Identity entry point (com.google.android.gms:play-services-auth, Identity),
// which reaches the Play services app through its binder; this build's class takes the place of the library's on
// the classpath. getAuthorizationClient gives an AuthorizationClient over the device's Google accounts
// (GoogleAccounts): authorize answers the granted access token when the signed-in account has consented to every
// requested scope, and otherwise a result holding a PendingIntent to the consent screen (AuthorizationConsentActivity);
// getAuthorizationResultFromIntent reads that screen's answer. Without a signed-in account authorize fails with
// SIGN_IN_REQUIRED.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public final class Identity {
    private Identity() {}

    public static AuthorizationClient getAuthorizationClient(Activity activity) {
        return new Client(activity);
    }

    public static AuthorizationClient getAuthorizationClient(Context context) {
        return new Client(context);
    }

    private static final class Client implements AuthorizationClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            GoogleAccounts.Account account = request.getAccount() != null
                    ? GoogleAccounts.find(request.getAccount().name) : GoogleAccounts.signedIn();
            if (account == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            }
            ArrayList<String> scopes = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) scopes.add(scope.getScopeUri());
            return Tasks.forResult(result(account, scopes));
        }

        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent intent) throws ApiException {
            GoogleAccounts.Account account = intent == null ? null
                    : GoogleAccounts.find(String.valueOf(intent.getStringExtra(AuthorizationConsentActivity.EXTRA_ACCOUNT)));
            ArrayList<String> scopes = intent == null ? null
                    : intent.getStringArrayListExtra(AuthorizationConsentActivity.EXTRA_SCOPES);
            if (account == null || scopes == null) {
                throw new ApiException(Status.RESULT_INTERNAL_ERROR);
            }
            return result(account, scopes);
        }

        private AuthorizationResult result(GoogleAccounts.Account account, ArrayList<String> scopes) {
            if (account.grantedScopes.containsAll(scopes)) {
                // The server auth code is always null in this stub, even when the request asks for
                // offline access, whereas Play services then returns one.
                return new AuthorizationResult(null, account.accessToken, account.idToken, scopes, null, null);
            }
            Intent consent = new Intent(context, AuthorizationConsentActivity.class)
                    .putExtra(AuthorizationConsentActivity.EXTRA_ACCOUNT, account.email)
                    .putStringArrayListExtra(AuthorizationConsentActivity.EXTRA_SCOPES, scopes);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, consent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return new AuthorizationResult(null, null, null, new ArrayList<String>(), null, pendingIntent);
        }

        @Override
        public ApiKey<zbc> getApiKey() {
            // Throws in this stub, whereas the Play services client returns the key of its
            // connection.
            throw new UnsupportedOperationException("No Play services connection");
        }
    }
}
