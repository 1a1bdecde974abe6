/*
 * Injection entry point that ViewAllAssignedContactsBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts;

public interface  ViewAllAssignedContactsInjector {

    void injectViewAllAssignedContacts(ViewAllAssignedContacts viewAllAssignedContacts);
}
