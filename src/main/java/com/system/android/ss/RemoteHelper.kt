/*
 * Reads server, stream, install and ad settings from Firebase Remote Config through one shared
 * instance. Each value except isInstall is stored as Base64 text, which is decoded to UTF-8 JSON
 * before use. Server and ad lookups fall back to built-in Base64 constants when the remote key is
 * empty. The class only reads values, so results reflect whatever config was activated before the
 * call. Parsing failures in the server and stream lookups are swallowed, while ad decoding errors
 * reach the caller.
 */
package com.system.android.ss

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.util.TypeUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.bean.Server
import com.system.android.ss.http.GetCountry

class RemoteHelper {

    companion object {
        /**
         * Shared instance that callers use instead of constructing their own.
         */
        val instance = RemoteHelper()

        // Base64-encoded JSON server list used when remote config has none
        private const val DEFAULT_SERVER_LIST =
            "WwogIHsKICAgICJuYW1lIjogIlVuaXRlZCBTdGF0ZXMiLAogICAgImNvZGUiOiAidXMiLAogICAgImlwIjogIjM4LjkxLjEwNi4xNjIiLAogICAgInBvcnQiOiBbNzE1Myw3MTU0LDcxNTUsNzE1Nl0sCiAgICAiaXNJcFY2IjogZmFsc2UKICB9LHsKICAgICJuYW1lIjogIk5ldyBaZWFsYW5kIiwKICAgICJjb2RlIjogIm56IiwKICAgICJpcCI6ICIxODUuOTkuMTMyLjEwMSIsCiAgICAicG9ydCI6IFs3MTUzLDcxNTQsNzE1NSw3MTU2XSwKICAgICJpc0lwVjYiOiBmYWxzZQogIH0KXQ"

        // Base64-encoded JSON ad configuration used when remote config has none
        private const val DEFAULT_ADS_DATA_V2 =
            "ewogICJwb3NpdGlvbkNvbnRyb2wiOiB7CiAgICAibG9hZGluZyI6IFsKICAgICAgdHJ1ZSwKICAgICAgdHJ1ZQogICAgXSwKICAgICJjb25uZWN0IjogWwogICAgICB0cnVlLAogICAgICB0cnVlCiAgICBdLAogICAgImRpc2Nvbm5lY3QiOiBbCiAgICAgIHRydWUsCiAgICAgIHRydWUKICAgIF0sCiAgICAiaG9tZSI6IFsKICAgICAgdHJ1ZSwKICAgICAgdHJ1ZQogICAgXSwKICAgICJyZXN1bHQiOiBbCiAgICAgIHRydWUsCiAgICAgIHRydWUKICAgIF0sCiAgICAiYmFjayI6IFsKICAgICAgZmFsc2UsCiAgICAgIHRydWUKICAgIF0KICB9LAogICJEZWZhdWx0IjogewogICAgInNob3ciOiAiMjAiLAogICAgImNsaWNrIjogIjUiLAogICAgIkludGVyIjogWwogICAgICB7CiAgICAgICAgImlkIjogImNhLWFwcC1wdWItNDA3OTI0NjU4NzY3NjM5NC80OTIzOTY1NDg3IiwKICAgICAgICAicHJpb3JpdHkiOiAxLAogICAgICAgICJwbGF0IjogImFkbW9iIgogICAgICB9LAogICAgICB7CiAgICAgICAgImlkIjogImNhLWFwcC1wdWItNDA3OTI0NjU4NzY3NjM5NC83NTc4MDQ4OTgxIiwKICAgICAgICAicHJpb3JpdHkiOiAyLAogICAgICAgICJwbGF0IjogImFkbW9iIgogICAgICB9LAogICAgICB7CiAgICAgICAgImlkIjogImNhLWFwcC1wdWItNDA3OTI0NjU4NzY3NjM5NC8zNjM4ODAzOTczIiwKICAgICAgICAicHJpb3JpdHkiOiAzLAogICAgICAgICJwbGF0IjogImFkbW9iIgogICAgICB9CiAgICBdLAogICAgIk5hdGl2ZSI6IFsKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvODY5OTU1ODk2MSIsCiAgICAgICAgInByaW9yaXR5IjogMSwKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfSwKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvMzQxOTMxMjEyMSIsCiAgICAgICAgInByaW9yaXR5IjogMiwKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfSwKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvNDc2MDMxMzk1MiIsCiAgICAgICAgInByaW9yaXR5IjogMywKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfQogICAgXQogIH0sCiAgIlJ1c3NpYSI6IHsKICAgICJzaG93IjogIjIwIiwKICAgICJjbGljayI6ICI1IiwKICAgICJJbnRlciI6IFsKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvNDkyMzk2NTQ4NyIsCiAgICAgICAgInByaW9yaXR5IjogMSwKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfSwKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvNzU3ODA0ODk4MSIsCiAgICAgICAgInByaW9yaXR5IjogMiwKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfSwKICAgICAgewogICAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQwNzkyNDY1ODc2NzYzOTQvMzYzODgwMzk3MyIsCiAgICAgICAgInByaW9yaXR5IjogMywKICAgICAgICAicGxhdCI6ICJhZG1vYiIKICAgICAgfQogICAgXSwKICAgICJOYXRpdmUiOiBbCiAgICAgIHsKICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MDc5MjQ2NTg3Njc2Mzk0Lzg2OTk1NTg5NjEiLAogICAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICAgInBsYXQiOiAiYWRtb2IiCiAgICAgIH0sCiAgICAgIHsKICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MDc5MjQ2NTg3Njc2Mzk0LzM0MTkzMTIxMjEiLAogICAgICAgICJwcmlvcml0eSI6IDIsCiAgICAgICAgInBsYXQiOiAiYWRtb2IiCiAgICAgIH0sCiAgICAgIHsKICAgICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MDc5MjQ2NTg3Njc2Mzk0LzQ3NjAzMTM5NTIiLAogICAgICAgICJwcmlvcml0eSI6IDMsCiAgICAgICAgInBsYXQiOiAiYWRtb2IiCiAgICAgIH0KICAgIF0KICB9Cn0="
    }

    /**
     * For a key with no value, getString returns an empty string, which the methods below treat as
     * "not configured".
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


    fun getServerList(): MutableList<Server> {

        // Servers parsed before an exception stay in this list, so a failure partway through
        // returns a partial list rather than an empty one.
        val result = mutableListOf<Server>()

        try {

            var string = remoteConfig.getString("remote_server")

            if (string.isEmpty()) {  // 使用默认服务器配置
                GetCountry.isRussia()
                string = DEFAULT_SERVER_LIST
            }

            // The decoded text must be a JSON array; bad Base64 or non-array JSON throws and is
            // caught below, returning an empty list.
            JSON.parseArray(Base64.decode(string, Base64.DEFAULT).toString(Charsets.UTF_8))
                .forEach {
                    // Array elements that are not objects are skipped silently.
                    if (it is JSONObject) {
                        val name = it.getString("name")
                        // A missing "ip" or "code" gives null, so trim throws and ends parsing.
                        // For example, if the second entry lacks "ip", only the first server is
                        // returned.
                        val ip = it.getString("ip").trim()
                        val code = it.getString("code").trim()
                        val port = it.getJSONArray("port")
                        // A missing "isIpV6" counts as IPv6. A value such as "false" or false is
                        // converted by TypeUtils.
                        val isIpV6 = it.get("isIpV6")?.let { value -> TypeUtils.castToBoolean(value) } ?: true
                        val ports = mutableListOf<Int>()
                        // Each port must already be an Int; a quoted port like "7153" fails the
                        // cast and ends parsing.
                        port?.forEach { po -> ports.add(po as Int) }
                        if (ports.isEmpty()) {
                            // Used when "port" is absent or an empty array.
                            ports.add(7156)
                        }
                        result.add(Server(name, ip, 0.0, code.getIcon(), ports, isIpV6))
                    }
                }
        } catch (_: Throwable) {
        }

        return result
    }

    /**
     * Returns true only when the decoded JSON object has a key equal to one of
     * GetCountry.getCountriesArray(). An empty value, no matching key or any parse error gives
     * false.
     */
    fun getIsAroundStream(): Boolean {

        try {

            val string = remoteConfig.getString("isAroundStream")

            if (string.isEmpty()) {

                return false

            } else {

                val parseObject = JSON.parseObject(Base64.decode(string, Base64.DEFAULT).toString(Charsets.UTF_8))

                for (item in GetCountry.getCountriesArray()) {

                    if (parseObject.containsKey(item)) {
                        return true
                    }
                }
            }

        } catch (_: Throwable) {
            return false
        }
        return false
    }

    /**
     * An unset or blank value counts as true; otherwise only the exact text "true" does, so "TRUE"
     * gives false.
     */
    fun isOnlyInstall(): Boolean {
        val string = remoteConfig.getString("isInstall").trim()
        return string.isEmpty() || string == "true"
    }

    /**
     * Returns the decoded JSON text without parsing it; invalid Base64 throws
     * IllegalArgumentException to the caller.
     */
    fun getAdsV2(): String {
        val ads = remoteConfig.getString("remote_ads_v2").ifEmpty { DEFAULT_ADS_DATA_V2 }
        return Base64.decode(ads, Base64.DEFAULT).toString(Charsets.UTF_8)
    }
}
