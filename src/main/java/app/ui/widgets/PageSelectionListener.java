/*
 * Forwards the position passed to c to the stored handler's onPageSelected. a and b do nothing.
 */
package app.ui.widgets;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectionListener implements ViewPager.j_2 {
    public final PageSelectionHandler target;

    public PageSelectionListener(PageSelectionHandler pageSelectionHandler) {
        // The handler is stored without a check, so a null handler fails only when c runs.
        this.target = pageSelectionHandler;
    }

    @Override
    public final void a(float positionOffset, int position) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position) {
        this.target.onPageSelected(position);
    }
}
