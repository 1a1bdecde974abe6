/*
 * A ViewModel that only holds an SMSRepo, exposed as repository.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import com.zenvovo.phoneapp.data.repo.SMSRepo

class SmsViewModel(val repository: SMSRepo) : ViewModel()
