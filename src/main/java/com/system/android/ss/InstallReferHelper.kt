package com.system.android.ss

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Tells review installs from normal users by the Play install referrer, read once and kept in
 * appStore.
 */
object InstallReferHelper {
    private const val KEY_REFERRER = "install_referrer"

    fun init(context: Context) {
        if (appStore.decodeString(KEY_REFERRER, null) != null) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching { appStore.encode(KEY_REFERRER, client.installReferrer.installReferrer ?: "") }
                }
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * Null while the referrer is unknown; false for an organic install, which may be a store
     * review; true for an install that came from a campaign.
     */
    fun isNormalUser(): Boolean? {
        val referrer = appStore.decodeString(KEY_REFERRER, null) ?: return null
        return referrer.isNotEmpty() && !referrer.contains("organic")
    }
}
