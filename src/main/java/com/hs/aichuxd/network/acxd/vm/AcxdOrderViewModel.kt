/*
 * Fetches the order food list and submits orders through requestApi, publishing results to
 * LiveData fields for observers; only submission routes failures into error.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdOrderListEntity
import com.hs.aichuxd.network.acxd.data.AcxdSubmitOrderEntity
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApi

class AcxdOrderViewModel : ViewModel() {

    val orderList = MutableLiveData<AcxdOrderListEntity>()
    val submitResult = MutableLiveData<Any>()
    /**
     * Written only by the onError handler in submitOrderFoodList, since getOrderFoodList registers
     * no error handler.
     */
    val error = MutableLiveData<AcxdApiException>()

    fun getOrderFoodList() {
        requestApi<AcxdOrderListEntity>(this) {
            api { AcxdApiManager.apiService.getOrderFoodList() }
            // A null entity leaves orderList unchanged, so observers keep the previous list.
            onSuccess = { entity ->
                entity?.let {
                    orderList.value = it
                }
            }
        }
    }

    fun submitOrderFoodList(foodlist: List<AcxdSubmitOrderEntity>,remark:String?) {
        // Always sends food_list; remark is added only when non-null, so a null remark yields a
        // one-key map.
        var map:MutableMap<String,Any> = mutableMapOf(
            "food_list" to foodlist,
        )
        if (remark != null) {
            map["remark"] = remark
        }
        requestApi<Any>(this) {
            api { AcxdApiManager.apiService.submitOrderFoodList(map) }
            // Null results are dropped, leaving submitResult unchanged.
            onSuccess = { result ->
                result?.let {
                    submitResult.value = it
                }
            }
            onError = {
                error.value = it
            }
        }
    }

}
