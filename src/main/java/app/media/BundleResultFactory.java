/*
 * Implements several unrelated callback interfaces, and none of its constructors keeps its
 * arguments, so each method works only on its parameter and on static fields. A snapshot is mapped
 * to one of two view types, and a TrackSet is rebuilt from a Bundle. Switching the toggle on loads
 * the blocked event names from fetched settings into EventBlocklist's static fields. The listener
 * callback only casts its argument.
 */
package app.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

import collect.ArrayReadOnlyList;

public final class BundleResultFactory implements events.ListenerRegistry.Callback, com.facebook.internal.n_2.a_2,
        com.google.android.exoplayer2.Bundleable.Creator, mapping.Mapper {
    public BundleResultFactory(ResultCallback.EventTime eventTime, int arg) {}

    @Override
    public Object apply(Object object) {
        // The argument must be a b_2 snapshot or the cast throws ClassCastException. Its c flag
        // picks FlaggedView when true and PlainView when false, and both wrap the same snapshot.
        com.google.firebase.firestore.b_2 snapshot = (com.google.firebase.firestore.b_2) object;
        return snapshot.c ? new views.FlaggedView(snapshot) : new views.PlainView(snapshot);
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle arg) {
        collect.ReadOnlyCollection list;
        ArrayList array = arg.getParcelableArrayList(source.TrackSet.KEY_FORMATS);
        // A missing formats entry is not an error. It yields a TrackSet with zero formats, and the
        // list conversion is skipped.
        if (array == null) {
            collect.ReadOnlyList.Cursor holder = collect.ReadOnlyList.EMPTY_CURSOR;
            list = ArrayReadOnlyList.EMPTY;
        } else {
            list = util.BundleLists.fromBundleList(com.google.android.exoplayer2.Format.CREATOR, array);
        }
        String string = arg.getString(source.TrackSet.KEY_ID, "");
        // The read-only list is turned into a Format array because the TrackSet constructor takes
        // an array.
        return new source.TrackSet(string,
                (com.google.android.exoplayer2.Format[]) list.toArray(new com.google.android.exoplayer2.Format[0]));
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    @Override
    public void j(boolean enabled) {
        // Only enabling does anything, and false leaves the blocklist untouched. Each guarded
        // block asks CrashShieldHandler whether its target is marked crashing and skips the block
        // if so. Any Throwable is routed to handleThrowable and does not escape.
        if (enabled) {
            events.EventBlocklist instance = events.EventBlocklist.INSTANCE;
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(events.EventBlocklist.class)) {
                try {
                    // Loading is skipped once enabled is true. An empty loaded set keeps enabled
                    // false, so the next call with true fetches the settings again.
                    if (!events.EventBlocklist.enabled) {
                        events.EventBlocklist blocklist = events.EventBlocklist.INSTANCE;
                        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(blocklist)) {
                            try {
                                com.facebook.internal.q_2 settings =
                                        com.facebook.internal.t_2.k(com.facebook.e_2.b(), false);
                                // When t_2.k gives null, blockedNames keeps its earlier value.
                                if (settings != null) {
                                    JSONArray names = settings.u;
                                    boolean disabled = com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(blocklist);
                                    // set stays null when the crash check just above reports the
                                    // blocklist as crashing, and whatever set holds then replaces
                                    // blockedNames.
                                    HashSet set = null;
                                    if (!disabled) {
                                        try {
                                            HashSet<String> converted;
                                            try {
                                                // A conversion exception and a null result both fall
                                                // back to an empty set.
                                                converted = com.facebook.internal.L_2.g(names);
                                                if (converted == null) {
                                                    converted = new HashSet<>();
                                                }
                                            } catch (Exception e) {
                                                converted = new HashSet<>();
                                            }
                                            set = converted;
                                        } catch (Throwable e) {
                                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, blocklist);
                                        }
                                    }
                                    events.EventBlocklist.blockedNames = set;
                                }
                            } catch (Throwable e) {
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, blocklist);
                            }
                        }
                        // enabled becomes true only when at least one name is blocked.
                        events.EventBlocklist.enabled = !events.EventBlocklist.blockedNames.isEmpty();
                    }
                } catch (Throwable e) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, events.EventBlocklist.class);
                }
            }
        }
    }

    public BundleResultFactory() {}
}
