package com.system.android.ss.activity

import com.system.android.ss.FireBaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PrintHomeShowCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits 200 ms, then acts only if the scope is still active.
        delay(200)
        if (scope.isActive) {
            if (activity.app.isSkipSplash) {
                return
            }
            // The first call only sets the flag; only later calls log the event.
            if (!activity.app.isPrintHome) {
                activity.app.isPrintHome = true
            } else {
                FireBaseHelper.logEvent("h", null)
            }
        }
    }
}
