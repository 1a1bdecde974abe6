// Stand-in for com.google.firebase:firebase-components (com.google.firebase.events.EventHandler): not served.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
