/*
 * Stores three values and reads them differently for each callback interface it implements. As a
 * listener event, it calls b on a transformer listener with the composition, result and export
 * exception. As a success listener, it publishes a rollouts snapshot built from a task's result to
 * a subscriber. As a continuation, it stores a new messaging token, announces it when it differs
 * from the cached one, and returns a task completed with it. Each instance fits only the interface
 * whose casts its values satisfy.
 */
package app.media.tasks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.media3.transformer.B_2;
import androidx.media3.transformer.ExportException;

import appcore.AppInstance;
import broadcast.IntentProcessor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import mediautil.ListenerGroup;
import rolloutmodel.RolloutListener;
import rolloutmodel.RolloutSnapshot;
import rollouts.RolloutPublisher;
import rollouts.RolloutTask;

// Holds three captured values; each callback interface reads them as its own types.
public final class TaskCallbacks implements ListenerGroup.Event, SuccessContinuation, OnSuccessListener {

    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallbacks(Object obj, Object obj_, Object obj_2) {
        this.first = obj;
        this.second = obj_;
        this.third = obj_2;
    }

    @Override
    public final void invoke(Object obj) {
        B_2 transformer = (B_2) this.first;
        androidx.media3.transformer.t_2 result = (androidx.media3.transformer.t_2) this.second;
        ExportException exportException = (ExportException) this.third;
        B_2.c_2 listener = (B_2.c_2) obj;
        androidx.media3.transformer.f_2 composition = transformer.C;
        composition.getClass();
        listener.b(composition, result, exportException);
    }

    @Override
    public final void onSuccess(Object obj) {
        RolloutPublisher publisher = (RolloutPublisher) this.first;
        Task task = (Task) this.second;
        RolloutListener subscriber = (RolloutListener) this.third;
        com.google.firebase.remoteconfig.internal.b_2 update = (com.google.firebase.remoteconfig.internal.b_2) obj;
        publisher.getClass();
        try {
            // The result comes from task.getResult(), not from the obj passed in. A null result
            // publishes nothing.
            com.google.firebase.remoteconfig.internal.b_2 latest = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            if (latest != null) {
                RolloutSnapshot snapshot = publisher.stateFactory.create(latest);
                // The snapshot is delivered through the publisher's executor, not on the calling
                // thread.
                publisher.executor.execute(new RolloutTask(0, subscriber, snapshot));
            }
        } catch (FirebaseRemoteConfigException e) {
            // A FirebaseRemoteConfigException only logs a warning, and the method returns
            // normally.
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }

    @Override
    public final Task then(Object o) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String senderId = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) o;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.c);
        AppInstance app = firebaseMessaging.a;
        app.checkNotDeleted();
        // The default app uses an empty prefix, and other apps use their persistence key. The
        // stored key is prefix + "|T|" + senderId + "|*", which keeps tokens for different apps
        // and senders apart.
        String keyPrefix = "[DEFAULT]".equals(app.name) ? "" : app.persistenceKey();
        String appVersion = firebaseMessaging.j.a();
        // The write happens under the store's lock, and commit blocks until it is saved. When the
        // encoder returns null, nothing is stored.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(keyPrefix + "|T|" + senderId + "|*", encoded);
                editor.commit();
            }
        }
        // The new-token intent is sent only for the default app, and only when there is no cached
        // token or its a value differs from the new token.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            AppInstance app2 = firebaseMessaging.a;
            app2.checkNotDeleted();
            if ("[DEFAULT]".equals(app2.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app2.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app2.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentProcessor(firebaseMessaging.c).process(intent);
            }
        }
        // The token is returned on every path, whether or not it was announced.
        return Tasks.forResult(token);
    }
}
