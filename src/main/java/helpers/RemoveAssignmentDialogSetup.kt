package helpers

/**
 * Fills the dialog asking to remove the contact's call screen: the contact screen's merged dialog
 * lambda (DialogCallbacks kind 2; OK removes the assignment, dismiss closes).
 */
typealias RemoveAssignmentDialogSetup = app.contacts.callbacks.DialogCallbacks
