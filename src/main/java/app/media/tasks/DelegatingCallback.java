/*
 * Delivers a stored event to the listener passed to invoke, chosen by kind. Kind 0 calls a
 * transformer listener's a method with the transformer's C value and a stored result. Any other
 * kind passes a stored moment and load info to a playback observer's onLoadEvent. The runtime type
 * of obj must match the kind.
 */
package app.media.tasks;

import androidx.media3.transformer.B_2;

import analytics.PlaybackObserver;
import loading.LoadInfo;
import mediautil.ListenerGroup;
import events.ListenerRegistry;

// Forwards stored values to the listener passed in, chosen by kind.
public final class DelegatingCallback implements ListenerGroup.Event, ListenerRegistry.Event {

    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingCallback(int i, Object obj, Object obj_) {
        this.kind = i;
        this.first = obj;
        this.second = obj_;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                B_2 transformer = (B_2) this.first;
                androidx.media3.transformer.t_2 result = (androidx.media3.transformer.t_2) this.second;
                B_2.c_2 listener = (B_2.c_2) obj;
                androidx.media3.transformer.f_2 composition = transformer.C;
                // getClass throws NullPointerException when C is null, so the listener is never
                // called with a null value.
                composition.getClass();
                listener.a(composition, result);
                return;
            default:
                PlaybackObserver.Moment moment = (PlaybackObserver.Moment) this.first;
                LoadInfo loadInfo = (LoadInfo) this.second;
                ((PlaybackObserver) obj).onLoadEvent(moment, loadInfo);
                return;
        }
    }
}
