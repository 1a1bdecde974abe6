// Stand-in for Firebase Auth's internal action-code (out-of-band code) response, zzagv in
// com.google.firebase:firebase-auth, which no registry here serves: the account email, the new
// email of an email change, the request type and the second-factor entries, each optional.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public class zzagv {
    private final String email;
    private final String newEmail;
    private final String requestType;
    private final List<?> mfaInfo;

    public zzagv(String email, String newEmail, String requestType, List<?> mfaInfo) {
        this.email = email;
        this.newEmail = newEmail;
        this.requestType = requestType;
        this.mfaInfo = mfaInfo;
    }

    public List<?> zza() { return mfaInfo; }

    public String zzb() { return email; }

    public String zzc() { return newEmail; }

    public String zzd() { return requestType; }

    public boolean zze() { return email != null; }

    public boolean zzf() { return mfaInfo != null; }

    public boolean zzg() { return newEmail != null; }

    public boolean zzh() { return requestType != null; }
}
