/*
 * Holds a list for an event callback. invoke only casts the listener and calls getClass, and never
 * passes the list on.
 */
package app.media;

import java.util.List;

public final class ItemListHolder implements events.ListenerRegistry.Callback {
    public final List items;

    public ItemListHolder(ResultCallback.EventTime eventTime, List list) {
        items = list;
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }
}
