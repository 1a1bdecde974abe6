/*
 * Callback invoked with the ListItem that was selected.
 */
package app.ui.listeners;

import app.ui.items.ListItem;

public interface OnItemSelectedListener {
    void onItemSelected(ListItem listItem);
}
