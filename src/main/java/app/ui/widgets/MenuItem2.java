/*
 * Parcelable menu item with an action, a title, tags and an enabled flag. getChildren returns
 * further MenuItem2 entries, so items can form a tree.
 */
package app.ui.widgets;

import android.os.Parcelable;

import java.util.List;

import app.ui.actions.ItemAction;

public interface MenuItem2 extends Parcelable {
    ItemAction getAction();

    String getTitle();

    List<String> getTags();

    List<MenuItem2> getChildren();

    boolean isEnabled();
}
