// Stand-in for the Credential Manager provider that Google Play services gives (credentials-play-services-auth's
// CredentialProviderPlayServicesImpl, which needs the Play services app): Sign in with Google over the device's
// accounts (GoogleAccounts). The app's manifest names it under androidx.credentials.CREDENTIAL_PROVIDER_KEY.
// A Google ID option gets the first account on the device (the account chooser is not drawn) as a
// GoogleIdTokenCredential; with no account, or no Google ID option, the request fails with NoCredentialException.
// Clearing the credential state signs the account out.
package com.google.android.gms.auth.api.identity;

import android.content.Context;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.List;
import java.util.concurrent.Executor;

public class GoogleIdCredentialProvider implements CredentialProvider {
    public GoogleIdCredentialProvider(Context context) {}

    @Override
    public boolean isAvailableOnDevice() {
        // Always true in this stub, unlike the Play services provider, which reports false when
        // Google Play services is missing or too old on the device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The cancellation signal is ignored here, whereas the Play services provider stops once
        // the request is cancelled.
        boolean googleId = false;
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetGoogleIdOption) googleId = true;
        }
        List<GoogleAccounts.Account> accounts = GoogleAccounts.all();
        if (!googleId || accounts.isEmpty()) {
            executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
            return;
        }
        GoogleAccounts.Account account = accounts.get(0);
        GoogleAccounts.setSignedIn(account);
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(account.email).setIdToken(account.idToken).setDisplayName(account.displayName).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Every create request fails in this stub, whereas the Play services provider can save
        // passwords and passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        GoogleAccounts.setSignedIn(null);
        executor.execute(() -> callback.onResult(null));
    }
}
