/*
 * Reports the connection type, SIM carrier name, cell area code and phone type by asking Android
 * system services through DetectionEntry.context. It also holds two strings built by an RC4
 * routine when the object initialises. Each query asks the service again, so results follow the
 * current state. The carrier and cell queries first check DetectionEntry.config.allowTelephonyInfo
 * and return an empty string when it is off. getNetworkType maps the active connection to a
 * NETWORK_* code, and getNetworkTypeName turns that code into a label.
 */
package app.detection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import androidx.core.content.ContextCompat
import com.geek.detection.DetectionEntry

/** 网络类型检测与运营商信息获取 */
object NetworkDetector {

    // 运行时以 RC4 解码的内置字符串
    val cipheredText: String = run {
        // Fourteen ciphertext bytes, so the output has fourteen bytes before charset decoding.
        val data = byteArrayOf(85, 75, -99, 41, 107, -87, -111, 49, 51, 108, 105, 40, 15, -91)
        // The key is the bytes of the decimal text of 14, which is two bytes, so k cycles 0, 1, 0,
        // 1 during key scheduling.
        val key = 14.toString().toByteArray()
        val state = ByteArray(256)
        for (i in 0..255) state[i] = i.toByte()
        var j = 0
        var k = 0
        for (i in 0..255) {
            // Masking with 0xff reads the signed Kotlin bytes as 0 to 255, so j always stays a
            // valid index into state.
            j = ((key[k].toInt() and 0xff) + (state[i].toInt() and 0xff) + j) and 0xff
            val tmp = state[i]
            state[i] = state[j]
            state[j] = tmp
            k = (k + 1) % key.size
        }
        val out = ByteArray(data.size)
        var x = 0
        var y = 0
        // Each step swaps two state entries and XORs data[n] with the entry they select. This loop
        // must run after the scheduling loop on the same array.
        for (n in data.indices) {
            x = (x + 1) and 0xff
            y = ((state[x].toInt() and 0xff) + y) and 0xff
            val tmp = state[x]
            state[x] = state[y]
            state[y] = tmp
            val t = ((state[x].toInt() and 0xff) + (state[y].toInt() and 0xff)) and 0xff
            out[n] = (state[t].toInt() xor data[n].toInt()).toByte()
        }
        String(out, StringCodec.charset)
    }

    val cipheredTextVariant: String = run {
        // Differs from cipheredText only at indices 10 and 12 and uses the same key, so both runs
        // use the same keystream and their outputs differ only at those two positions.
        val data = byteArrayOf(85, 75, -99, 41, 107, -87, -111, 49, 51, 108, 113, 40, 14, -91)
        val key = 14.toString().toByteArray()
        val state = ByteArray(256)
        for (i in 0..255) state[i] = i.toByte()
        var j = 0
        var k = 0
        for (i in 0..255) {
            j = ((key[k].toInt() and 0xff) + (state[i].toInt() and 0xff) + j) and 0xff
            val tmp = state[i]
            state[i] = state[j]
            state[j] = tmp
            k = (k + 1) % key.size
        }
        val out = ByteArray(data.size)
        var x = 0
        var y = 0
        for (n in data.indices) {
            x = (x + 1) and 0xff
            y = ((state[x].toInt() and 0xff) + y) and 0xff
            val tmp = state[x]
            state[x] = state[y]
            state[y] = tmp
            val t = ((state[x].toInt() and 0xff) + (state[y].toInt() and 0xff)) and 0xff
            out[n] = (state[t].toInt() xor data[n].toInt()).toByte()
        }
        String(out, StringCodec.charset)
    }

    /**
     * Codes 2 to 5 equal the generation number, while WIFI is 1, UNKNOWN is 6 and NONE is -1, so
     * no two codes collide.
     */
    const val NETWORK_WIFI = 1
    const val NETWORK_5G = 5
    const val NETWORK_4G = 4
    const val NETWORK_3G = 3
    const val NETWORK_2G = 2
    const val NETWORK_UNKNOWN = 6
    const val NETWORK_NONE = -1

    // 2/3/4/5G 属于蜂窝移动网络
    val carrierIndexSet = hashSetOf(NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G)

    /** 获取 SIM 卡运营商名称 */
    fun getCarrierName(): String {
        if (!DetectionEntry.config.allowTelephonyInfo) return ""
        // runCatching covers a failing getSystemService, and as? turns a result of another type
        // into null; both cases return "".
        val tm = runCatching { DetectionEntry.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }.getOrNull()
            ?: return ""
        // simOperator is the MCC+MNC string, and a null from the platform also returns "".
        val operator = tm.simOperator
            ?: run {
                return ""
            }
        // Only the listed 460xx codes map to carrier names; any other value, including an empty
        // one, is returned unchanged.
        return when (operator) {
            "46000", "46002", "46007", "46020" -> "中国移动"
            "46001", "46006", "46009" -> "中国联通"
            "46003", "46005", "46011" -> "中国电信"
            else -> operator
        }
    }

    /** 获取当前网络类型（基于 activeNetworkInfo） */
    fun getNetworkType(): Int {
        var netType = NETWORK_NONE
        val cm = DetectionEntry.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager or no active network gives NETWORK_NONE.
        val info = cm?.activeNetworkInfo ?: return NETWORK_NONE
        if (!info.isAvailable) return NETWORK_NONE
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            netType = NETWORK_WIFI
        } else {
            if (info.type == ConnectivityManager.TYPE_MOBILE) {
                // Each matched subtype returns at once; for example NETWORK_TYPE_LTE returns
                // NETWORK_4G before netType is ever set.
                val sub = info.subtype
                // subtype 取值对应 TelephonyManager.NETWORK_TYPE_*
                if (sub == TelephonyManager.NETWORK_TYPE_GSM || sub == TelephonyManager.NETWORK_TYPE_GPRS || sub == TelephonyManager.NETWORK_TYPE_CDMA || sub == TelephonyManager.NETWORK_TYPE_EDGE ||
                    sub == TelephonyManager.NETWORK_TYPE_1xRTT || sub == TelephonyManager.NETWORK_TYPE_IDEN
                ) return NETWORK_2G
                if (sub == TelephonyManager.NETWORK_TYPE_TD_SCDMA || sub == TelephonyManager.NETWORK_TYPE_EVDO_A || sub == TelephonyManager.NETWORK_TYPE_UMTS || sub == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    sub == TelephonyManager.NETWORK_TYPE_HSDPA || sub == TelephonyManager.NETWORK_TYPE_HSUPA || sub == TelephonyManager.NETWORK_TYPE_HSPA || sub == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    sub == TelephonyManager.NETWORK_TYPE_EHRPD || sub == TelephonyManager.NETWORK_TYPE_HSPAP
                ) return NETWORK_3G
                if (sub == TelephonyManager.NETWORK_TYPE_IWLAN || sub == TelephonyManager.NETWORK_TYPE_LTE) return NETWORK_4G
                if (sub == TelephonyManager.NETWORK_TYPE_NR) return NETWORK_5G
                val name = info.subtypeName
                // When no constant matches, the subtype name is compared ignoring case, so "wcdma"
                // also counts as 3G.
                if (name.equals("TD-SCDMA", true) || name.equals("WCDMA", true) || name.equals("CDMA2000", true)) return NETWORK_3G
            }
            // Reached by a mobile subtype that nothing matched, and by any connection type that is
            // neither Wi-Fi nor mobile.
            netType = NETWORK_UNKNOWN
        }
        return netType
    }

    /** 获取网络类型名称 */
    fun getNetworkTypeName(): String {
        // Calls getNetworkType on every call, so the label reflects the network at that moment.
        val type = getNetworkType()
        return when {
            type == NETWORK_WIFI -> "WIFI"
            type == NETWORK_5G -> "5G"
            type == NETWORK_4G -> "4G"
            type == NETWORK_3G -> "3G"
            type == NETWORK_2G -> "2G"
            type == NETWORK_UNKNOWN -> "UNKNOWN"
            type == NETWORK_NONE -> "NONE"
            else -> "UNKNOWN"
        }
    }

    /** 获取基站 LAC/NetworkId（需 ACCESS_FINE_LOCATION 权限） */
    fun getCellId(): String {
        if (!DetectionEntry.config.allowTelephonyInfo) return ""
        val ctx = DetectionEntry.context
        // Without fine location permission it returns "" and never touches TelephonyManager.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return ""
        return try {
            val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // CDMA phones report the network id and other phone types the GSM location area code;
            // a null cellLocation or one of another class gives "".
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                val cdma = tm.cellLocation as? CdmaCellLocation
                cdma?.let { "${it.networkId}" } ?: ""
            } else {
                val gsm = tm.cellLocation as? GsmCellLocation
                gsm?.let { "${it.lac}" } ?: ""
            }
        } catch (_: Exception) {
            ""
        }
    }

    /** 获取电话类型 */
    fun getPhoneType(): Int {
        // Returns -1 when the telephony service is missing, otherwise the platform PHONE_TYPE_*
        // value.
        return (DetectionEntry.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.phoneType ?: -1
    }
}
