/*
 * Fetches role data from the server and exposes it through two LiveData holders: one for the
 * user's current role and one for the role the server returns after a choice is made. Each request
 * goes through requestApi, and only a non-null result is assigned to its holder.
 */
package com.hs.aichuxd.network.acxd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hs.aichuxd.network.acxd.data.AcxdRoleEntity
import com.ralratec.cfleda.network.AcxdApiManager
import com.ralratec.cfleda.network.requestApi

class AcxdRoleViewModel : ViewModel() {
    private val selectedRoleLiveData = MutableLiveData<AcxdRoleEntity>()
    
    private val userRoleLiveData = MutableLiveData<AcxdRoleEntity>()
    
    fun getUserRoleInfo() {
        requestApi<AcxdRoleEntity> {
            api {
                AcxdApiManager.apiService.getUserRoleInfo()
            }
            // A null entity is skipped, so observers keep the previous role.
            onSuccess { entity ->
                entity?.let {
                    getUserRole().value = it
                }
            }
        }
    }
    
    /**
     * Returns the mutable holder itself, so callers can also assign to it.
     */
    fun getUserRole(): MutableLiveData<AcxdRoleEntity> = userRoleLiveData
    
    fun getSelectedRole(): MutableLiveData<AcxdRoleEntity> = selectedRoleLiveData
    
    fun selectRole(type: Int) {
        // For example, selectRole(2) sends the map {type=2}.
        val params = mapOf("type" to type)
        requestApi<AcxdRoleEntity> {
            api {
                AcxdApiManager.apiService.selectRole(params)
            }
            onSuccess { entity ->
                entity?.let {
                    getSelectedRole().value = it
                }
            }
        }
    }
}
