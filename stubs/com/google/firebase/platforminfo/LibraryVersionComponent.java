// Stand-in for com.google.firebase:firebase-common (com.google.firebase.platforminfo.LibraryVersionComponent): not served.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
