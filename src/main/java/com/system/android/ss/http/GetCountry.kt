/*
 * Gathers country hints from several sources and decides whether any of them points to Russia. The
 * mutable country field starts as the default locale's region. It is overwritten once send() gets
 * a country_code from the geo-IP endpoint. Slot 0 of getCountriesArray() and isRussia() both read
 * that field, so their answers can change after the request succeeds. The two telephony readers
 * return an upper-case two-letter code or an empty string, and they catch every throwable.
 */
package com.system.android.ss.http

import android.content.Context
import android.telephony.TelephonyManager
import com.alibaba.fastjson.JSON
import com.system.android.ss.ad.DataManagers
import com.system.android.ss.app.BearApplication
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rxhttp.toStr
import rxhttp.wrapper.param.RxHttp

object GetCountry {
    /**
     * Starts as the locale region and is replaced by the geo-IP result in send().
     */
    var country = Locale.getDefault().country
    /**
     * Remaining geo-IP attempts. send() decrements it on each failure and sets it to zero on
     * success, so once it reaches zero later send() calls return without making a request.
     */
    var times = 3
    var scope = CoroutineScope(Dispatchers.Main)

    /**
     * Returns five lower-cased candidates in a fixed order: resolved country, network ISO, SIM
     * ISO, locale region and locale language. For example, an en_US locale with both telephony
     * lookups empty gives ["us", "", "", "us", "en"].
     */
    fun getCountriesArray(): Array<String> {
        return Array(5) {
            return@Array when (it) {
                0 -> {
                    country.lowercase(Locale.ROOT)
                }

                1 -> {
                    getSIMCountry().lowercase(Locale.ROOT)
                }

                2 -> {
                    getDeviceCountry().lowercase(Locale.ROOT)
                }

                3 -> {
                    Locale.getDefault().country.lowercase(Locale.ROOT)
                }

                4 -> {
                    Locale.getDefault().language.lowercase(Locale.ROOT)
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Reads the SIM card's country ISO. A missing service, a value that is not exactly two
     * characters, or any exception all give an empty string.
     */
    fun getDeviceCountry(): String {
        try {
            val telephonyManager =
                BearApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    ?: return ""
            val countryIso = telephonyManager.simCountryIso ?: ""
            return if (countryIso.length == 2) {
                countryIso.uppercase(Locale.US)
            } else ""
        } catch (e: Throwable) {
            return ""
        }
    }

    /**
     * Reads the country ISO of the currently registered network, with the same two-letter filter
     * and empty-string fallback as getDeviceCountry().
     */
    fun getSIMCountry(): String {
        try {
            val telephonyManager =
                BearApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    ?: return ""
            val countryIso = telephonyManager.networkCountryIso ?: ""

            return if (countryIso.length == 2) {
                countryIso.uppercase(Locale.US)
            } else ""
        } catch (e: Throwable) {
            return ""
        }
    }

    /**
     * Returns true at the first match, checking in this order: network ISO, SIM ISO, operator
     * code, resolved country, locale region, then locale language against RU.
     */
    fun isRussia(): Boolean {
        if (getSIMCountry().uppercase(Locale.ROOT) == "RU") {
            return true
        }
        if (getDeviceCountry().uppercase(Locale.ROOT) == "RU") {
            return true
        }
        // Mobile country code taken from the first three digits of the network operator
        val operator = try {
            val telephonyManager =
                BearApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator = telephonyManager.networkOperator
            if (networkOperator.isEmpty()) {
                0
            } else {
                // An operator string shorter than three characters, or one with non-digits, throws
                // here. The catch turns that into 0, which never matches.
                networkOperator.substring(0, 3).toInt()
            }
        } catch (e: Throwable) {
            0
        }
        if (operator == 250) {
            return true
        }
        if (country.uppercase(Locale.ROOT) == "RU") {
            return true
        }
        if (Locale.getDefault().country.uppercase(Locale.ROOT) == "RU") {
            return true
        }
        if (Locale.getDefault().language.uppercase(Locale.ROOT) == "RU") {
            return true
        }
        return false
    }

    /**
     * Runs up to times attempts on the Main dispatcher, five seconds apart. The request suspends
     * through await instead of blocking the main thread.
     */
    fun send() {
        scope.launch {
            while (times > 0) {
                try {
                    val string = RxHttp.get(ApiServers.geoIpUrl).toStr().await()
                    val result = JSON.parseObject(string)
                    if (result.containsKey("country_code")) {
                        country = result.getString("country_code")
                        times = 0
                        // Runs only after country has been updated and the retry counter zeroed.
                        DataManagers.setList()
                        // cancel() here acts on this launched coroutine's own scope, not on the
                        // object's scope field, so later send() calls can still launch.
                        cancel()
                        return@launch
                    }
                    // A response without country_code counts as a failed attempt, just like an
                    // exception.
                    times--
                } catch (e: Throwable) {
                    times--
                }
                delay(5000)
            }
        }
    }
}
