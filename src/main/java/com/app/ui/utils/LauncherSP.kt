/*
 * Lazily creates one CacheHelper on the application context and initializes its table on first
 * access; getInstance returns that same instance.
 */
package com.app.ui.utils

object LauncherSP {
    private const val TABLE_NAME = "TABLE_NAME_NET_SH"

    val cacheHelper: CacheHelper by lazy {
        CacheHelper(BaseApplication.appRef).apply {
            initTable(TABLE_NAME, 1)
        }
    }

    fun getTableName(): String = TABLE_NAME

    fun getInstance(): CacheHelper = cacheHelper
}
