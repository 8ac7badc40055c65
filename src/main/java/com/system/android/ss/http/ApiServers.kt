package com.system.android.ss.http

/**
 * Every server address the app calls. Each is a setting: the system property of the same name
 * replaces the default, and runs and tests point them at this machine.
 */
object ApiServers {
    /** The app's own backend. */
    val baseUrl: String get() = setting("bear.baseUrl", "http://127.0.0.1:8390")
    const val adPath = "/ad/event"
    const val iconConfigPath = "/float/config"
    val defaultIconPath: String get() = "$baseUrl/float/icon.png"

    /** Public-IP lookup, answering JSON with ip and country_short. */
    val ipUrl: String get() = setting("bear.ipUrl", "https://api.infoip.io/")

    /** Geo-IP lookup, answering JSON with country_code. */
    val geoIpUrl: String get() = setting("bear.geoIpUrl", "https://ip.seeip.org/geoip/")

    private fun setting(name: String, default: String) = System.getProperty(name) ?: default
}
