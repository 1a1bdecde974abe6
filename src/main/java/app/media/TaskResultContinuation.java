/*
 * Continuation that resolves the stored key against the finished task's Lookup result, using the
 * stored resolver's source. The answer comes back in an already-completed Task. first must be a
 * Resolver and second a Key.
 */
package app.media;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskResultContinuation implements events.ListenerRegistry.Callback, Continuation {
    public final Object first;
    public final Object second;

    public TaskResultContinuation(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    @Override  //com.google.android.gms.tasks.Continuation
    public Object then(Task arg) {
        remote.Resolver resolver = (remote.Resolver) first;
        store.Key key = (store.Key) second;
        // getResult throws when the task failed, so the failure propagates and nothing is
        // resolved.
        return Tasks.forResult(((store.Lookup) arg.getResult()).resolve(key, resolver.source));
    }
}
