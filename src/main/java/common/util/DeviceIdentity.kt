package common.util

import android.content.Context
import com.app.ui.utils.BaseApplication

/**
 * Channel and unique device id as `app.common.util` keeps them (SharedPreferences "DEVICE_SP",
 * see `PrefsMigrator`); empty until the device registration has stored them.
 */
object DeviceIdentity {
    private val prefs get() = BaseApplication.app.getSharedPreferences("DEVICE_SP", Context.MODE_PRIVATE)

    fun getChannel(): String = prefs.getString("CHANNEL_QID", "") ?: ""

    fun getUniqueDeviceId(): String = prefs.getString("UNIQUE_DEVICE_ID", "") ?: ""
}
