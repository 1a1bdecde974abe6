/*
 * Holds caller details looked up for a number and compares them by value. equals checks the lookup
 * and photo URIs, the number fields, presentation, label, geocode, SIP URI, account label, contact
 * id and photo id. hashCode uses only lookupUri and phoneNumber, both of which equals also
 * compares, so equal objects share a hash.
 */
package app.incall.support;

import android.net.Uri;
import android.text.TextUtils;

public final class ContactInfo {

    /**
     * Shared instance with every field at its default, null or zero. Any caller that changes it
     * changes it for every user.
     */
    public static final ContactInfo EMPTY = new ContactInfo();
    public String accountLabel;
    public long contactId;
    public String displayName;
    public String formattedNumber;
    public String geocode;
    public String label;
    public Uri lookupUri;
    public int numberPresentation;
    public long photoId;
    public Uri photoUri;
    public String phoneNumber;
    public String sipUri;

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        // The same reference is equal at once. Otherwise a null or an object of another class is
        // never equal.
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            Class<?> cls = obj.getClass();
            Class<?> cls2 = ContactInfo.class;
            if (cls2 != cls) {
                return false;
            }
            ContactInfo other = (ContactInfo) obj;
            Uri uri = this.lookupUri;
            Uri uri2 = other.lookupUri;
            // Two null lookup URIs count as equal, while one null and one set URI differ. photoUri
            // follows the same rule below.
            if (uri != null || uri2 != null) {
                if (uri == null || uri2 == null || !uri.equals(uri2)) {
                    return false;
                }
            }

            if (!TextUtils.equals(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!TextUtils.equals(this.formattedNumber, other.formattedNumber)) {
                return false;
            }
            if (this.numberPresentation != other.numberPresentation) {
                return false;
            }
            if (!TextUtils.equals(this.label, other.label)) {
                return false;
            }
            if (!TextUtils.equals(this.geocode, other.geocode)) {
                return false;
            }
            if (!TextUtils.equals(this.sipUri, other.sipUri)) {
                return false;
            }
            if (!TextUtils.equals(this.accountLabel, other.accountLabel)) {
                return false;
            }
            if (this.contactId != other.contactId) {
                return false;
            }

            Uri uri3 = this.photoUri;
            Uri uri4 = other.photoUri;
            if (uri3 != null || uri4 != null) {
                if (uri3 == null || uri4 == null || !uri3.equals(uri4)) {
                    return false;
                }
            }
            if (!TextUtils.equals(null, null)) {
                return false;
            }

            if (photoId != other.photoId) {
                return false;
            }
            return result;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Uri uri = this.lookupUri;
        // Example: with lookupUri null and phoneNumber null, the hash is (0 + 31) * 31 + 0 = 961.
        int hashCode = ((uri == null ? 0 : uri.hashCode()) + 31) * 31;
        String str = this.phoneNumber;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return null;
    }
}
