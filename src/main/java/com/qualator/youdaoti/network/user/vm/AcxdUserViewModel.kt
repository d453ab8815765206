/*
 * Sends phone verification and login requests through requestApiForModel and publishes the results
 * as LiveData for observers. sendSmsCode posts the raw response to smsCodeResult. phoneLogin
 * stores the returned entity and its token in UserInfo, then posts the entity to userInfo. Both
 * methods show an error's message as a short toast near the bottom of the activity from
 * BaseActivity.getActivityRef().
 */
package com.qualator.youdaoti.network.user.vm

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import shared.user.data.local.store.UserInfo
import com.app.ui.utils.BaseActivity
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApiForModel
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity

class AcxdUserViewModel : ViewModel() {

    val smsCodeResult = MutableLiveData<Any>()
    val userInfo = MutableLiveData<AcxdUserInfoEntity>()

    fun sendSmsCode(phone: String) {
        val params = mapOf("phone" to phone)
        requestApiForModel {
            api { AcxdApiManager.apiService.sendSmsCode(params) }
            onSuccess {
                smsCodeResult.value = it
            }
            onError {
                val toast = Toast.makeText(
                    BaseActivity.getActivityRef(),
                    it.msg,
                    Toast.LENGTH_SHORT
                )
                // A y offset of 300 with Gravity.BOTTOM raises the toast 300 pixels above the
                // bottom edge.
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                toast.show()
            }
        }
    }

    fun phoneLogin(phone: String?, code: String?) {
        // Null phone or code values go into the map unchanged.
        val params = mapOf(
            "phone" to phone,
            "code" to code
        )
        requestApiForModel {
            api { AcxdApiManager.apiService.phoneLogin(params) }
            // A null response stores nothing and publishes nothing, so userInfo observers are not
            // notified.
            onSuccess {
                // Store the session token and user before publishing the login result
                it?.apply {
                    // A null token is stored as an empty string rather than null.
                    UserInfo.token = token ?: ""
                    UserInfo.userInfo = it
                    userInfo.value = it
                }
            }
            onError {
                val toast = Toast.makeText(
                    BaseActivity.getActivityRef(),
                    it.msg,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                toast.show()
            }
        }
    }
}
