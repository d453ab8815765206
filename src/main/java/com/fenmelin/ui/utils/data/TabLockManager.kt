/*
 * Keeps a saved list of locked tab indexes under the cache key "cannotChangeTabIndex" in
 * LauncherSP. Every call reads that list again. lockTabs adds indexes that are not yet stored,
 * isTabLocked checks whether an index is in the list, and clearLockedTabs removes the key.
 */
package com.fenmelin.ui.utils.data

import com.app.ui.utils.LauncherSP

object TabLockManager {

    private fun getLockedTabs(): ArrayList<Int>{
        // A missing key gives a new empty list.
        return (LauncherSP.getInstance().getCache("cannotChangeTabIndex") ?: ArrayList<Int>()) as ArrayList<Int>
    }

    /**
     * 批量锁定tab index
     */
    fun lockTabs(indexes: List<Int>) {
        val set = getLockedTabs()
        val saveIds: ArrayList<Int> = ArrayList()
        for (index in indexes) {
            if (!set.contains(index)) saveIds.add(index)
        }
        // The list is saved only when at least one index was not already stored, so input made
        // only of locked indexes writes nothing.
        if (saveIds.isNotEmpty()) {
            set.addAll(saveIds)
            LauncherSP.getInstance().saveCache("cannotChangeTabIndex", set)
        }
    }

    /**
     * 判断index是否被锁定
     */
    fun isTabLocked(index: Int): Boolean = getLockedTabs().contains(index)

    /**
     * 清理锁定数据
     */
    fun clearLockedTabs() {
        LauncherSP.getInstance().clearCache("cannotChangeTabIndex")
    }
}
