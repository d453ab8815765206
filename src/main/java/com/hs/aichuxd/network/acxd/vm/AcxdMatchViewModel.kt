/*
 * Sends an invitation code to the match endpoint through requestApiForModel and publishes either
 * the response or the failure through two LiveData fields that observers can watch.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApiForModel

class AcxdMatchViewModel : ViewModel() {

    val result = MutableLiveData<Any>()

    val error = MutableLiveData<AcxdApiException>()

    fun matchUser(code: String){
      val map = mapOf("invication_code" to code)
        this.requestApiForModel {
            api { AcxdApiManager.apiService.matchUser(map) }
            onSuccess {
                // A null success response is dropped, so result keeps its previous value and
                // observers are not notified.
                it?.let { result.value = it }
            }
            onError {
                error.value = it
            }
        }
    }
}
