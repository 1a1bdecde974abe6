/*
 * A claim history screen passes itself here, and its injected fields stay unset until this call
 * returns.
 */
package app.referral.coroutines;

import com.zenvovo.phoneapp.ui.activities.referral.ClaimHistoryActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface ReferralDetailInjector {
    void injectClaimHistoryActivity(ClaimHistoryActivity target);
}
