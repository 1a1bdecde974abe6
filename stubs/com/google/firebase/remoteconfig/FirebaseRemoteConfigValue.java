// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, FirebaseRemoteConfigValue),
// which no registry here serves.
package com.google.firebase.remoteconfig;

/** One config value and where it came from (static, default or remote). */
public interface FirebaseRemoteConfigValue {
    long asLong() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    String asString();

    byte[] asByteArray();

    boolean asBoolean() throws IllegalArgumentException;

    int getSource();
}
