package com.hs.aichuxd.utils

import android.content.Context
import android.net.ConnectivityManager

object PhoneUtils {
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context gives no manager and so false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = cm?.activeNetworkInfo
        return activeNetworkInfo?.isAvailable ?: false
    }

    /**
     * 手机号脱敏
     * @param phone        手机号 / 任意字符串
     * @param maskSymbol   遮挡符号，默认 ****
     * @param onlyChinaMobile  是否只允许中国大陆 11 位手机号
     * @return            脱敏后的字符串
     */
    fun maskPhone(
        phone: String?,
        maskSymbol: String = "****",
        onlyChinaMobile: Boolean = false
    ): String {
        // Null becomes an empty string; a blank string is returned unchanged.
        if (phone.isNullOrBlank()) return phone ?: ""

        // 1. 清洗：只保留数字
        var number = phone.replace(Regex("[^0-9]"), "")

        // 2. 长度检查
        if (number.length != 11) return phone

        // 3. 可选：中国大陆格式检查
        if (onlyChinaMobile) {
            val chinaMobileRegex = Regex("^1[3456789]")
            // Only the first two digits are checked, e.g. "13812345678" passes and "12812345678"
            // is returned as given.
            if (!chinaMobileRegex.containsMatchIn(number)) return phone
        }

        // 4. 返回脱敏：前3 + maskSymbol + 后4
        return number.take(3) + maskSymbol + number.drop(7)
    }
}
