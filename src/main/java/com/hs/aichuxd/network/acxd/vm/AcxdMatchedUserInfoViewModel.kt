/*
 * Fetches two user-info records through requestApiForModel and exposes each result or error in its
 * own pair of LiveData fields, so observers of one request never receive the other's data or
 * failures.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApiForModel

class AcxdMatchedUserInfoViewModel: ViewModel() {
    val matchedUserInfo: MutableLiveData<AcxdMatchedUserInfoEntity> = MutableLiveData()
    val matchedError: MutableLiveData<AcxdApiException> = MutableLiveData()

    fun fetchMatchedUserInfo() {
        requestApiForModel {
            api {
                AcxdApiManager.apiService.getMatchedUserInfo()
            }

            setOnSuccess {
                // A null body is skipped, so matchedUserInfo keeps its previous value and its
                // observers get no update.
                it?.let { matchedUserInfo.setValue(it) }
            }

            setOnError {
                matchedError.setValue(it)
            }
        }


    }

    val matchingUserInfo: MutableLiveData<AcxdMatchedUserInfoEntity> = MutableLiveData()
    val matchingError: MutableLiveData<AcxdApiException> = MutableLiveData()
    fun fetchMatchingUserInfo(code: String) {
        // The code is sent as the only entry of the request map, under the key invication_code.
        val param: Map<String, String> = mapOf("invication_code" to code)
        requestApiForModel {
            api {
                AcxdApiManager.apiService.getMatchingUserInfo(param)
            }

            setOnSuccess {
                it?.let { matchingUserInfo.setValue(it) }
            }

            // Failures go only to matchingError, and matchingUserInfo keeps its last value.
            setOnError {
                matchingError.setValue(it)
            }
        }
    }
}
