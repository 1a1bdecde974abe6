/*
 * Holds a ReferralRepo and hands the same one out as repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.zenvovo.phoneapp.data.repo.ReferralRepo

class ReferralViewModel (
    val referralRepo: ReferralRepo
) : ViewModel() {
    val repository: ReferralRepo get() = referralRepo
}
