/*
 * Loads, saves and deletes recipe categories through three remote calls, each passed this
 * ViewModel and a block built by requestApi. Each call reports into its own LiveData field, so
 * observers watch one result per action. A null success payload leaves that field unchanged.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryListEntity
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApi

class AcxdRecipeCategoryViewModel : ViewModel() {
    val categoryList = MutableLiveData<AcxdRecipeCategoryListEntity>()
    val saveResult = MutableLiveData<Any>()
    val deleteResult = MutableLiveData<Any>()

    // 获取食谱类别列表
    fun getCategoryList() {
        requestApi(this) {
            api {
                AcxdApiManager.apiService.getCategoryList()
            }
            setOnSuccess {
                it?.let {
                    // Setting value rather than posting it requires this callback to run on the
                    // main thread.
                    categoryList.value = it
                }
            }
        }
    }

    // 保存食谱类别（添加或编辑）
    fun saveCategory(categoryName: String, id: Int?) {
        val params = mutableMapOf<String, Any>(
            "category_name" to categoryName
        )
        // With a null id only category_name is sent; with id 5 the map becomes category_name plus
        // id 5.
        id?.let { params["id"] = it }
        
        requestApi(this) {
            api {
                AcxdApiManager.apiService.saveCategory(params)
            }
            setOnSuccess {
                it?.let {
                    saveResult.value = it
                }
            }
        }
    }

    // 删除食谱类别
    fun deleteCategory(id: Int) {
        val params = mapOf(
            "id" to id
        )
        
        requestApi(this) {
            api {
                AcxdApiManager.apiService.deleteCategory(params)
            }
            setOnSuccess {
                it?.let {
                    deleteResult.value = it
                }
            }
        }
    }
}
