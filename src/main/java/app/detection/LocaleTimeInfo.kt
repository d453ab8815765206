/*
 * Exposes the default locale's country and the default time zone's id, short name and hour offset.
 * All are read once when the object first initialises, so later changes to the defaults are not
 * reflected.
 */
package app.detection

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

/** 获取系统地区和时区信息 */
object LocaleTimeInfo {

    private val telephonyCountryReader = TelephonyCountryReader()

    /** 系统默认地区代码 */
    val countryCode: String = Locale.getDefault().country

    /** 系统时区 ID */
    val timeZoneId: String = TimeZone.getDefault().id

    /** 系统时区显示名称 */
    val timeZoneName: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    /** 系统时区偏移小时数 */
    val timeZoneOffsetHours: Int = TimeZone.getDefault().rawOffset / (60 * 60000)

    /** 获取设备当前运营商网络所在国家 */
    fun getNetworkCountry(context: Context): String = telephonyCountryReader.readNetworkCountryIso(context)

    /** 从 TelephonyManager 读取网络运营商地区代码 */
    private class TelephonyCountryReader {
        // A failing or null service lookup falls back to the locale country code.
        fun readNetworkCountryIso(context: Context): String = runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        }.getOrDefault(countryCode)
    }
}
