/*
 * Supplies a device id that is cached in MMKV after first being read from the system ANDROID_ID
 * setting.
 */
package com.system.android.ss

import android.provider.Settings

import com.system.android.ss.app.BearApplication
import com.tencent.mmkv.MMKV

object DeviceIdUtils {

    val mmkv = MMKV.mmkvWithID("bear_devices_id", 0)

    fun getDevicesID(): String {
        var device_id = mmkv.decodeString("device_id", "")
        if (device_id.isNullOrEmpty()) {
            device_id =
                Settings.Secure.getString(BearApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            mmkv.encode("device_id", device_id)
        }

        // Turns a null ANDROID_ID into an empty string so callers never get null; an empty stored
        // value makes each later call read ANDROID_ID again.
        if (device_id.isNullOrEmpty()) {
            device_id = ""
            mmkv.encode("device_id",  device_id)
        }

        return device_id
    }

}
