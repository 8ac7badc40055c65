/*
 * Starts the activity's connect job and suspends until it completes.
 */
package com.system.android.ss.activity

class ServersLauncherCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.connect().join()
    }
}
