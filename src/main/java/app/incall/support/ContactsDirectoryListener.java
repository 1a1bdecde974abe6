/*
 * Retries a contacts-provider lookup against other contact directories when the first lookup
 * misses. On a miss it lists directory ids from the contacts provider. It then starts one
 * CallerInfoAsyncQuery per directory, and all of those queries share one ContactQueryBatch built
 * with the delegate. If the first lookup found a contact, or no directory qualifies, the result
 * goes straight to the delegate.
 */
package app.incall.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenvovo.phoneapp.modules.incallui.CallerInfoAsyncQuery;
import com.zenvovo.phoneapp.modules.incallui.contacts.ContactInfoCallback;

import app.incall.ui.ContactUriBuilder;
import app.primitives.ArrayHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContactsDirectoryListener implements CallerInfoAsyncQuery.ContactQueryListener {

    public final Context context;
    public final CallerInfoAsyncQuery.ContactQueryListener delegate;
    public final ContactLookupResult lookupParams;

    public ContactsDirectoryListener(Context context, ContactLookupResult contactQueryContext, ContactInfoCallback contactInfoCallback) {
        this.context = context;
        this.lookupParams = contactQueryContext;
        this.delegate = contactInfoCallback;
    }

    @Override
    public final void onQueryComplete(int token, Object cookie, ContactLookupResult contactQueryContext) {
        Context context = this.context;
        Logger.log("CallerInfoAsyncQuery", "contactsProviderQueryCompleteListener done");
        CallerInfoAsyncQuery.ContactQueryListener contactQueryListener = this.delegate;
        // The directory fallback runs only on a miss: a null result, or one whose contactExists is
        // false.
        if (contactQueryContext == null || !contactQueryContext.contactExists) {
            ArrayList<Long> arrayList = new ArrayList<>();
            try {
                Uri authorityUri = ContactsContract.Directory.CONTENT_URI;
                Uri uri = authorityUri;
                // With enterpriseDirectorySupported set, rows come from the enterprise directories
                // path under the contacts authority instead of Directory.CONTENT_URI.
                if (FeatureFlags.enterpriseDirectorySupported) {
                    uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI,  "directories_enterprise");
                }
                Cursor cursor = context.getContentResolver().query(uri, CallerInfoAsyncQuery.DIRECTORY_PROJECTION, null, null, null);
                if (cursor != null) {
                    // Only the _id column is read, and each row's id becomes a candidate
                    // directory.
                    int columnIndex = cursor.getColumnIndex("_id");
                    while (cursor.moveToNext()) {
                        long directoryID = cursor.getLong(columnIndex);
                        // With the enterprise flag set only remote directory rows are
                        // collected.
                        if (FeatureFlags.enterpriseDirectorySupported) {
                            int enterpriseDirectoryId = DirectoryConstants.directoryId;
                            if (!ContactsContract.Directory.isRemoteDirectoryId(directoryID)) {
                                continue;
                            }
                        } else if (directoryID == 0 || directoryID == 1) {
                            // Without the enterprise flag, ids 0 and 1 are skipped and every other
                            // id is kept.
                            continue;
                        }
                        arrayList.add(directoryID);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int length;
            long[] directoriesCopy;
            if ((Object) arrayList instanceof ArrayHelper.LongArraySlice) {
                ArrayHelper.LongArraySlice docArray = (ArrayHelper.LongArraySlice) (Object) arrayList;
                directoriesCopy = Arrays.copyOfRange(docArray.array, docArray.start, docArray.end);
            } else {
                // Unboxes the collected ids into a primitive long array for the query loop.
                Object[] objArr = arrayList.toArray();
                length = objArr.length;
                directoriesCopy = new long[length];
                for (int indexOf = 0; indexOf < length; indexOf++) {
                    Object indexDoc = objArr[indexOf];
                    directoriesCopy[indexOf] = ((Number) indexDoc).longValue();
                }
            }
            length = directoriesCopy.length;
            if (length != 0) {
                // One batch, given the directory count and the delegate, is shared by every
                // per-directory query. Each query is tagged with its directory id and aimed at a
                // URI built from that id and the number in lookupParams.
                CallerInfoAsyncQuery.ContactQueryBatch queryParams = new CallerInfoAsyncQuery.ContactQueryBatch(context, length, contactQueryListener);
                for (int index = 0; index < length; index++) {
                    long directoryId = directoriesCopy[index];
                    CallerInfoAsyncQuery.startQuery(token, context, lookupParams, queryParams.new ContactQuery(directoryId), cookie, ContactUriBuilder.buildDirectoryUri(directoryId, lookupParams.number));
                }
                // Returning here means the delegate is reached only through the batch, never with
                // the original miss.
                return;
            }
        }
        // Reached on a hit, or when no directory qualifies. A null result with no qualifying
        // directories reaches no one.
        if (contactQueryListener != null && contactQueryContext != null) {
            contactQueryListener.onQueryComplete(token, cookie, contactQueryContext);
        }
    }
}
