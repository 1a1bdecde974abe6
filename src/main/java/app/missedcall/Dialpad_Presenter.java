/*
 * Reads the call log and contacts provider for the missed-call notification through one cached
 * instance built on the application context. getCallDetails resolves a number to a saved contact's
 * name and photo, while the nested CallLogView, reached by casting view, lists unseen calls of one
 * type. Both queries catch and log every exception: details fall back to the number and the call
 * list to null.
 */
package app.missedcall;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.util.Log;

import app.incall.support.CallDetails;

import java.util.ArrayList;

/**
 * The call log as the missed-call notification reads it: the new calls of a type and the caller
 * details of a number.
 */
public final class Dialpad_Presenter {
    private static Dialpad_Presenter instance;
    public final Context context;
    public final Object view;

    private Dialpad_Presenter(Context context) {
        this.context = context;
        view = new CallLogView(context);
    }

    public static Dialpad_Presenter getInstance(Context context) {
        // Identity comparison: only a different application context object rebuilds the instance,
        // and keeping the application context avoids holding on to an activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Dialpad_Presenter(context.getApplicationContext());
        }
        return instance;
    }

    /** Name and photo of the saved contact with the number; the number itself (or "unknown") otherwise. */
    public CallDetails getCallDetails(int callType, String number, String countryIso) {
        CallDetails details = new CallDetails();
        details.phoneNumber = number;
        // With no number a fixed string resource is shown; otherwise the raw number is the
        // fallback name until a contact match replaces it.
        details.displayName = TextUtils.isEmpty(number) ? context.getString(2132083783) : number;
        if (TextUtils.isEmpty(number)) {
            return details;
        }
        // Uri.encode escapes characters such as + and spaces so the whole number stays one path
        // segment of the filter URI.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI}, null, null, null)) {
            // Only the first matching contact is used; a null cursor or an empty result keeps the
            // fallback details.
            if (cursor != null && cursor.moveToFirst()) {
                // A contact with an empty name keeps the number as its name, though its photo is
                // still taken.
                if (!TextUtils.isEmpty(cursor.getString(0))) {
                    details.displayName = cursor.getString(0);
                }
                String photo = cursor.getString(1);
                details.photoUri = photo == null ? null : Uri.parse(photo);
            }
        } catch (Exception e) {
            // A failed lookup still returns the details built so far, so the result is never null.
            Log.w("MissedCallNotifier", "Contact lookup failed", e);
        }
        return details;
    }

    /** One call of the call log. */
    public static final class CallLogEntry {
        public String number;
        public String countryIso;
        public long timestamp;
        public int callType;
    }

    public static final class CallLogView {
        private final Context context;

        CallLogView(Context context) {
            this.context = context;
        }

        /** The new calls of [type], newest first; null when the log cannot be read. */
        public ArrayList<CallLogEntry> getRecentCalls(int type) {
            // Binds type and "1" to the two placeholders in order; for example, type 3
            // (MISSED_TYPE) asks for missed calls not yet marked seen.
            try (Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI,
                    new String[]{Calls.NUMBER, Calls.COUNTRY_ISO, Calls.DATE, Calls.TYPE},
                    Calls.TYPE + " = ? AND " + Calls.NEW + " = ?",
                    new String[]{Integer.toString(type), "1"}, Calls.DEFAULT_SORT_ORDER)) {
                // A null cursor returns null, unlike an empty list when there are simply no such
                // calls.
                if (cursor == null) {
                    return null;
                }
                ArrayList<CallLogEntry> entries = new ArrayList<>();
                while (cursor.moveToNext()) {
                    CallLogEntry entry = new CallLogEntry();
                    // Columns are read by projection index, so these reads must follow the
                    // projection's order.
                    entry.number = cursor.getString(0);
                    entry.countryIso = cursor.getString(1);
                    entry.timestamp = cursor.getLong(2);
                    entry.callType = cursor.getInt(3);
                    entries.add(entry);
                }
                return entries;
            } catch (Exception e) {
                // A missing READ_CALL_LOG permission or any provider error ends here and yields
                // null, as a null cursor does.
                Log.w("MissedCallNotifier", "Call log query failed", e);
                return null;
            }
        }
    }
}
