/*
 * Looks up the device's public IP at startup and keeps it for use when no VPN is connected. init()
 * sends the request on the Main dispatcher and retries every ten seconds until it gets a non-empty
 * address or ten attempts have run. The same response carries a country code, and a CN value makes
 * the app finish all tracked activities and exit.
 */
package com.system.android.ss.http

import com.system.android.ss.ActivityManagers
import com.system.android.ss.app.BearApplication
import com.system.android.ss.log
import com.system.android.ss.showToast
import com.system.android.ss.vpn.VpnCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject
import kotlin.system.exitProcess

object GetIpAddress {
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    var currentIpAddress = ""
    /**
     * Counts attempts across the whole process. It is never reset, so after ten empty results
     * init() stops scheduling retries.
     */
    var times = 0

    /**
     * Returns the ip field, or an empty string when the call, JSON parsing or anything else
     * throws. A missing ip key also gives an empty string through optString.
     */
    private suspend fun requestIpAddress(): String {
        return try {
            val request = Request.Builder()
                .get()
                .url(ApiServers.ipUrl)
                .addHeader("sec-ch-ua", "\"Google Chrome\";v=\"111\", \"Not(A:Brand\";v=\"8\", \"Chromium\";v=\"111\"")
                .addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36")
                .build()
            val str = GetAdWinConfig.join(OkHttp.getClient().newCall(request))
            return try {
                val jsonObject = JSONObject(str)
                currentIpAddress = jsonObject.optString("ip")
                if (jsonObject.optString("country_short").equals("CN", true)) {
                    showToast("The laws and policies of Chinese Mainland do not support the use of VPN", true)
                    delay(3000)
                    // Close every open activity and terminate the app
                    BearApplication.getInstance().getActivityManagers()
                    ActivityManagers.stack.forEach {
                        it.finish()
                    }
                    // exitProcess ends the process, so the return below is never reached in the CN
                    // case.
                    exitProcess(0)
                }
                return currentIpAddress
            } catch (e: Throwable) {
                return ""
            }
        } catch (e: Throwable) {
            return ""
        }
    }

    /**
     * While the VPN is connected, this reports the connected server's ip, or an empty string if no
     * server is set. Otherwise it returns the last looked-up address.
     */
    fun getIpAddress(): String {
        return if (VpnCore.instance.isConnected) {
            VpnCore.instance.currentConnectedServer?.ip ?: ""
        } else {
            currentIpAddress
        }
    }

    fun init() {
        coroutineScope.launch {
            val ipAddress = requestIpAddress()
            times++
            log("ipAddress-->", ipAddress)
            if (ipAddress.isEmpty() && times < 10) {
                delay(10000)
                // Each retry launches a fresh coroutine instead of looping, and times keeps the
                // total bounded.
                init()
            }
        }
    }
}
