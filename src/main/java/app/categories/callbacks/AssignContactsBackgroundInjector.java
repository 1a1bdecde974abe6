/*
 * Injection entry point that AssignContactsBackgroundBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground;

public interface  AssignContactsBackgroundInjector {

    void injectAssignContactsBackground(AssignContactsBackground assignContactsBackground);
}
