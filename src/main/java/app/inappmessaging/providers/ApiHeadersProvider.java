package app.inappmessaging.providers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

import di.Factory;
import firebase.AppInstance;
import rpc.RequestHeaders;

public final class ApiHeadersProvider implements Factory {
    public final FirebaseAppHolder holder;

    public ApiHeadersProvider(FirebaseAppHolder holder) {
        this.holder = holder;
    }

    /**
     * Builds request headers: the API key and package name always, plus a SHA-1 hash of the
     * signing certificate when it can be read.
     */
    @Override
    public final Object get() {
        RequestHeaders.ValueMarshaller marshaller = RequestHeaders.ASCII_STRING_MARSHALLER;
        BitSet bitSet = RequestHeaders.HeaderKeys.VALID_HEADER_CHARS;
        RequestHeaders.HeaderKey headerApiKey = new RequestHeaders.HeaderKey<>("X-Goog-Api-Key", marshaller);
        RequestHeaders.HeaderKey headerAndroidPackage = new RequestHeaders.HeaderKey<>("X-Android-Package", marshaller);
        RequestHeaders.HeaderKey headerAndroidCert = new RequestHeaders.HeaderKey<>("X-Android-Cert", marshaller);
        RequestHeaders metadata = new RequestHeaders();
        AppInstance firebaseApp = this.holder.firebaseApp;
        // The app instance is checked before each read of its context or options.
        firebaseApp.checkNotDeleted();
        String packageName = firebaseApp.context.getPackageName();
        firebaseApp.checkNotDeleted();
        metadata.put(headerApiKey, firebaseApp.options.apiKey);
        metadata.put(headerAndroidPackage, packageName);
        // Stays null when the package is not found, has no signatures, the first one is null, or
        // SHA-1 is unavailable.
        String str = null;
        firebaseApp.checkNotDeleted();
        PackageManager packageManager = firebaseApp.context.getPackageManager();
        try {
            // 64 = PackageManager.GET_SIGNATURES
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
            if (!(packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0)) {
                // Only the first signing certificate is hashed.
                Signature signature = packageInfo.signatures[0];
                if (signature != null) {
                    byte[] byteArray = signature.toByteArray();
                    try {
                        byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
                        str = BaseEncoding.c.h().c(digest);
                    } catch (NoSuchAlgorithmException unused) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused2) {
        }
        // without a signing certificate hash the cert header is left out
        if (str != null) {
            metadata.put(headerAndroidCert, str);
        }
        return metadata;
    }
}
