/*
 * Attaches a Person to a notification builder, linking the notification to that person.
 */
package app.incall.support;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonAdder {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
