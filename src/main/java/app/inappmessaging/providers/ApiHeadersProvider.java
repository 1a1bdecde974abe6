/*
 * Builds the gRPC header set for in-app messaging calls from the held FirebaseApp: the app's API
 * key, its package name and, when it can be read, a hash of the app's signing certificate. Each
 * get() call makes a new Metadata object and asks the package manager again, so nothing is cached
 * between calls.
 */
package app.inappmessaging.providers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import dagger.internal.Factory;
import com.google.firebase.FirebaseApp;

import io.grpc.Metadata;

public final class ApiHeadersProvider implements Factory {
    public final FirebaseAppHolder holder;

    public ApiHeadersProvider(FirebaseAppHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
        Metadata.Key<String> headerApiKey = Metadata.Key.of("X-Goog-Api-Key", marshaller);
        Metadata.Key<String> headerAndroidPackage = Metadata.Key.of("X-Android-Package", marshaller);
        Metadata.Key<String> headerAndroidCert = Metadata.Key.of("X-Android-Cert", marshaller);
        Metadata metadata = new Metadata();
        FirebaseApp firebaseApp = this.holder.firebaseApp;
        String packageName = firebaseApp.getApplicationContext().getPackageName();
        metadata.put(headerApiKey, firebaseApp.getOptions().getApiKey());
        metadata.put(headerAndroidPackage, packageName);
        String str = null;
        PackageManager packageManager = firebaseApp.getApplicationContext().getPackageManager();
        try {
            // 64 = PackageManager.GET_SIGNATURES
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
            // Only the first signature is hashed; missing package info, a null or empty signature
            // array, a null first signature or a failed package lookup all leave str null.
            if (!(packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0)) {
                Signature signature = packageInfo.signatures[0];
                if (signature != null) {
                    byte[] byteArray = signature.toByteArray();
                    try {
                        // A SHA-1 digest is 20 bytes, so the base-16 upper-case text is 40
                        // characters from 0-9 and A-F; if SHA1 is unavailable, str stays null.
                        byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
                        str = BaseEncoding.base16().upperCase().encode(digest);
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
