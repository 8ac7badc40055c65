/*
 * Logs the permission event, then runs the activity's connect job and suspends until it finishes.
 */
package com.system.android.ss.activity

import com.system.android.ss.FireBaseHelper

class VpnPermissionCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        FireBaseHelper.logEvent("permission1", null)
        activity.connect().join()
    }
}
