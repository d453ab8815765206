/*
 * Holds screen state for recipe and food management: each public method runs one request through
 * requestApiForModel, passing an api block that calls AcxdApiManager.apiService and callbacks for
 * the result. Successful non-null results are published to the matching LiveData field for
 * observers. Failures are handled per method: a picture upload failure shows a toast, and a save
 * failure is published to error.
 */
package com.hs.aichuxd.network.acxd.vm

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.ui.utils.BaseActivity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeListEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipePicUpdateEntity
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApiForModel

class AcxdRecipeViewModel : ViewModel() {
    val recipeListData = MutableLiveData<AcxdRecipeListEntity>()
    val saveResult = MutableLiveData<Any>()
    val error = MutableLiveData<AcxdApiException>()
    val deleteResult = MutableLiveData<Any>()
    val picUpdate = MutableLiveData<AcxdRecipePicUpdateEntity>()

    fun uploadRecipePic(fileExt: String, dirName: String) =
        requestApiForModel<AcxdRecipePicUpdateEntity>(this){
            api {
                AcxdApiManager.apiService.uploadRecipePic(
                    mapOf(
                        "file_ext" to fileExt,
                        "dir_name" to dirName,
                    )
                )
            }
            setOnSuccess {
                // A null payload leaves picUpdate unchanged, so observers get no update.
                it?.let{ picUpdate.value = it}
            }
            setOnError {
                // The toast uses BaseActivity.activityRef as its context and sits 300 pixels above
                // the bottom edge.
                var toast = Toast.makeText(BaseActivity.activityRef, it.msg, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                toast.show()
            }
        }


    /**
     * No error callback is set, so a failed list request reaches neither error nor a toast from
     * here.
     */
    fun getRecipeList() =
        requestApiForModel<AcxdRecipeListEntity>(this) {
            api { AcxdApiManager.apiService.getRecipeList() }
            setOnSuccess {
                it?.let{ recipeListData.value = it}
            }
        }

    /**
     * Like getRecipeList, failures are not routed to error.
     */
    fun deleteFood(id: Int) =
        requestApiForModel<Any>(this) {
            api { AcxdApiManager.apiService.deleteFood(mapOf("id" to id)) }
            setOnSuccess {
                it?.let{ deleteResult.value = it}
            }
        }

    fun saveFood(categoryId: Int, image: String, foodName: String,
                 saleStatus: Int, description: String, id: Int?) {
        var map = mutableMapOf<String, Any>(
            "category_id" to categoryId,
            "image" to image,
            "food_name" to foodName,
            "sale_status" to saleStatus,
            "description" to description,
        )
        // The id key is sent only when given: id = 7 adds "id" to 7, while null leaves it out.
        if (id != null) {
            map.put("id", id)
        }
        requestApiForModel<Any>(this) {
            api { AcxdApiManager.apiService.saveFood(map) }
            setOnSuccess {
                it?.let{ saveResult.value = it}
            }
            setOnError {
                // saveFood is the only method here that publishes failures to error.
                error.value = it
            }
        }
    }
}
