/*
 * Sends a chosen match date through requestApi and exposes either the returned matched-user info
 * or the request error as LiveData.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdMatchedUserInfoEntity
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApi

class AcxdMatchDateViewModel: ViewModel() {

    val matchedUserInfo = MutableLiveData<AcxdMatchedUserInfoEntity>()
    val error = MutableLiveData<AcxdApiException>()

    fun setMatchDate(matchedDate: String){
        // The date string is sent unchanged under match_date, with no format check here.
        val map = mapOf("match_date" to matchedDate)

        requestApi(this@AcxdMatchDateViewModel){
            api {
                AcxdApiManager.apiService.setMatchDate(map)
            }

            setOnSuccess {
                // A null payload is dropped, so matchedUserInfo keeps its earlier value and
                // observers get no update.
                it?.let {
                    matchedUserInfo.value = it
                }
            }

            setOnError {
                error.value = it
            }
        }
    }


}
