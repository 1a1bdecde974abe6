/*
 * Base for presenters bound to a ViewInterface type. The save, restore and attach hooks do nothing
 * unless a subclass overrides them, and only setView stores the view.
 */
package app.incall.support;

import android.os.Bundle;

public abstract class BasePresenter<U extends ViewInterface> {
    public U view;

    public void restoreState(Bundle bundle) {

    }

    public void saveState(Bundle bundle) {

    }

    public void attachView(U u) {
    }

    public void setView(U u) {
        this.view = u;
    }
}
