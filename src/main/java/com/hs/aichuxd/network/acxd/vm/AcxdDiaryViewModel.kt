/*
 * Sends four diary-related requests to the backend and exposes each outcome as LiveData for the UI
 * to observe: saving a diary, saving a comment, setting a like and setting visibility. Each method
 * packs its arguments into a string-keyed map, hands it to requestApiForModel with this ViewModel,
 * and routes the reply into its own success or AcxdApiException error LiveData. The four
 * operations share no state, so they can be called in any order, but observers must watch the pair
 * that matches the method they call.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralratec.cfleda.entity.AcxdApiException
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApiForModel

/**
 * 功能说明：日记接口 ViewModel
 */
class AcxdDiaryViewModel: ViewModel() {

    val diarySaved = MutableLiveData<Any>()
    val diarySaveError = MutableLiveData<AcxdApiException>()
    /**
     * The map keys are the snake_case field names the request carries, and the images list goes in
     * unchanged.
     */
    fun saveDiary(content: String, images: ArrayList<String>, expressionId: Int, viewStatus: Int) {
        val contentMap = mapOf(
            "content" to content,
            "images" to images,
            "expression_id" to expressionId,
            "view_status" to viewStatus
        )
        requestApiForModel(this) {
            api {
                AcxdApiManager.apiService.saveDiary(contentMap)
            }
            // A null success body is dropped, so neither diarySaved nor diarySaveError changes and
            // an observer sees no result for that call.
            setOnSuccess {
                it?.let {
                    diarySaved.value = it
                }
            }
            setOnError {
                diarySaveError.value = it
            }
        }

    }



    val commentSaved = MutableLiveData<Any>()
    val commentSaveError = MutableLiveData<AcxdApiException>()
    fun saveComment(content: String, moodId: Int) {
        val contentMap: Map<String, Any> = mapOf(
            "content" to content,
            "mood_id" to moodId
        )
        requestApiForModel(this) {
            api {
                AcxdApiManager.apiService.saveComment(contentMap)
            }
            // As with saveDiary, a null reply leaves both comment LiveData untouched.
            setOnSuccess {
                it?.let {
                    commentSaved.value = it
                }
            }
            setOnError {
                commentSaveError.value = it
            }
        }

    }



    val likeResult = MutableLiveData<Any>()
    val likeError = MutableLiveData<AcxdApiException>()
    fun setLike(setAction: Int, moodId: Int) {
        val contentMap = mapOf(
            "set_action" to setAction,
            "mood_id" to moodId
        )
        requestApiForModel(this) {
            api {
                AcxdApiManager.apiService.setLike(contentMap)
            }
            setOnSuccess {
                it?.let {
                    likeResult.value = it
                }
            }
            setOnError {
                likeError.value = it
            }
        }

    }



    val visibleResult = MutableLiveData<Any>()
    val visibleError = MutableLiveData<AcxdApiException>()
    /**
     * view_status is the same key saveDiary sends, here applied to an existing mood_id.
     */
    fun setVisible(viewStatus: Int, moodId: Int) {
        val contentMap = mapOf(
            "view_status" to viewStatus,
            "mood_id" to moodId
        )
        requestApiForModel(this) {
            api {
                AcxdApiManager.apiService.setVisible(contentMap)
            }
            setOnSuccess {
                it?.let {
                    visibleResult.value = it
                }
            }
            setOnError {
                visibleError.value = it
            }
        }

    }

}
