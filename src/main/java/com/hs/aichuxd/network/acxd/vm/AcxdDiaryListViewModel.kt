/*
 * Requests diary entries for a given action through requestApi and publishes either the returned
 * list or the request error to observers through two LiveData fields.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdDiaryListEntity
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApi

class AcxdDiaryListViewModel : ViewModel(){

    val diaryList = MutableLiveData<AcxdDiaryListEntity>()
    val error = MutableLiveData<AcxdApiException>()

    fun getDiaryList(action: Int){

        // Page is always 1 and page_size 100, so at most the first 100 entries for the action are
        // requested.
        val map = mapOf(
            "page" to 1,
            "page_size" to 100,
            "action" to action,
        )

        requestApi(this@AcxdDiaryListViewModel){

            api {
                AcxdApiManager.apiService.getDiaryList(map)
            }

            setOnSuccess {
                // A null success payload is skipped, so diaryList keeps its previous value.
                it?.let {
                    diaryList.value = it
                }
            }

            setOnError {
                error.value = it
            }

        }

    }

}
