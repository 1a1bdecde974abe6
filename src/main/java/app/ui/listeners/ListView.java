/*
 * Declares what a list view offers the code that drives it. It can show or hide the header,
 * divider, empty state and progress, and set columns, span count, padding and item spacing. It can
 * also replace or clear the sectioned items, control scrolling, refreshing and clickability, and
 * expose its adapter, layout manager, swipe handler and locale.
 */
package app.ui.listeners;

import app.ui.lists.EmptyLists;

import app.ui.adapters.ListAdapter;

import java.util.ArrayList;
import java.util.Locale;

public interface ListView {

    void setHeaderVisible(boolean isVisible);

    void showEmptyState();

    void hideEmptyState();

    EmptyLists getSwipeHandler();

    void setColumnCount(int columnCount);

    void setPadding(int padding);

    void setScrollable(boolean scrollable);

    void resetScroll();

    void setDividerVisible(boolean isVisible);

    void setItems(ArrayList sectionedItems);

    void clearItems();

    ListAdapter getAdapter();

    void setEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setClickable(boolean clickable);

    void setItemDecoration(SpacingItemDecoration spacingItemDecoration);

    void showProgress();

    void hideProgress();

    void setHasFooter(boolean hasFooter);

    void setSpanCount(int spanCount);

    void setVisible(boolean isVisible);

    void scrollToEnd();

    void invalidateViews();

    CallManager getLayoutManager();

    Locale getLocale();

    void requestFocusView();
}
