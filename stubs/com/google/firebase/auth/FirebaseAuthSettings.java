// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, FirebaseAuthSettings), which no
// registry here serves. As in the library, a test registers the SMS code for a phone number here;
// verifyPhoneNumber for that number then completes with it, and only that code signs in.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuthSettings {
    final Map<String, String> smsCodes = new HashMap<>();

    FirebaseAuthSettings() {}

    public synchronized void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
        smsCodes.put(phoneNumber, smsCode);
    }

    synchronized String smsCodeFor(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }
}
