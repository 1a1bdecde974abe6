/*
 * Callback that receives an ItemChange together with a flag saying whether it changed.
 */
package app.ui.listeners;

import app.ui.items.ItemChange;

public interface OnItemChangedListener {
    void onItemChanged(ItemChange change, boolean changed);
}
