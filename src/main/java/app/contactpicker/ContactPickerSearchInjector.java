/*
 * The component implements this, setting the injected members of an already-built
 * NewUserReferralBottomSheet.
 */
package app.contactpicker;

import app.contactpicker.NewUserReferralBottomSheet;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface ContactPickerSearchInjector {
    void injectNewUserReferralBottomSheet(NewUserReferralBottomSheet newUserReferralBottomSheet);
}
