/*
 * Shows a number's call status from a local JSON cache at once, then refreshes it from the server.
 * Both results reach observers of callStatusLiveData through postCallStatus, and a successful
 * fetch rewrites the cache.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.backup.CallStatusStore

import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.repo.CallConfigRepo
import com.zenvovo.phoneapp.data.repo.CallStatusRepo

import kotlinx.coroutines.launch

class CallConfigViewModel(
    val callConfigRepo: CallConfigRepo,
    val callStatusRepo: CallStatusRepo,
    val callStatusHelper: CallStatusStore
) : ViewModel() {

    val callStatusLiveData = MutableLiveData<CallStatus>()

    fun getCallStatus(phoneNumber: String) {
        val callStatus = callStatusHelper.lazyPrefs.value.getString(
            "CALL_STATUS_$phoneNumber"
            , ""
        )
        // An absent or empty cache entry posts null, so observers clear any earlier status.
        if (callStatus.isNullOrEmpty()) {
            postCallStatus(null)
        } else {
            postCallStatus(
                callStatusHelper.gson.fromJson(
                    callStatus,
                    CallStatus::class.java
                )
            )
        }
        viewModelScope.launch {
            val response = callStatusRepo.getCallStatus(phoneNumber)
            if (response != null && response.isSuccessful) {
                callStatusHelper.saveCallStatus(phoneNumber, response.data)
                postCallStatus(response.data)
            } else {
                // A failed or missing response posts null, replacing any status already posted
                // from the cache.
                postCallStatus(null)
            }
        }
    }

    fun postCallStatus(status: CallStatus?) {
        // postValue lets this run from the launched coroutine or any other thread; posts made in
        // quick succession may reach observers only as the last one.
        callStatusLiveData.postValue(status)
    }

    /** Shows a status the user just set, without a server round trip. */
    fun updateStatus(status: CallStatus?) = postCallStatus(status)

    /** Drops a saved call-screen background from the list of earlier ones. */
    fun removeFromCallConfig(db_id: Int) {
        viewModelScope.launch { callConfigRepo.removeFromCallConfig(db_id) }
    }
}
