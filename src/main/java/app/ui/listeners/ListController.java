/*
 * Declares the operations a list controller exposes: looking up item types, ids and positions by
 * sectioned position, and selecting or clearing items. It also covers moving items by drag,
 * attaching selection and change listeners, setting query and filter text, and saving or restoring
 * state through a Bundle.
 */
package app.ui.listeners;

import android.os.Bundle;

public interface ListController {
    int getItemPosition(int itemViewType);

    int getSelectedCount();

    int getItemType(int sectionedPosition);

    void notifyDataChanged();

    boolean isItemSelectable(int sectionedPosition);

    void selectItem(int sectionedPosition);

    void setItemListener(int sectionedPosition, OnItemSelectedListener listener);

    int moveItem(int startPosition, int endPosition);

    void startDrag();

    void clearSelection();

    void setSelectionListener(int itemType, OnItemChangedListener listener);

    void refreshList();

    void setTitle(String title);

    void scrollToTop();

    void finishActionMode();

    void saveState(Bundle outState);

    long getItemId(int sectionedPosition);

    void restoreState(IconDialog dialog, Bundle savedInstanceState);

    void setQuery(String query);

    void setFilterText(String query);
}
