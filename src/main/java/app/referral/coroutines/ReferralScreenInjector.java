/*
 * The referral screen passes itself here, and its injected fields are unset until this call
 * returns.
 */
package app.referral.coroutines;

import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface ReferralScreenInjector {
    void injectReferralActivity(ReferralActivity target);
}
