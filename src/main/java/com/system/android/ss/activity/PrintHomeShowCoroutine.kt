/*
 * After a 200 ms delay, logs the home-show event, but only if the isPrintHome flag is already set
 * and the splash was not skipped. If the flag is not set, the first such call sets it instead of
 * logging.
 */
package com.system.android.ss.activity

import com.system.android.ss.FireBaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PrintHomeShowCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(200)
        // If the scope was cancelled during the delay, nothing is changed or logged.
        if (scope.isActive) {
            if (activity.bearApplication.isSkipSplash) {
                return
            }
            if (!activity.bearApplication.isPrintHome) {
                activity.bearApplication.isPrintHome = true
            } else {
                FireBaseHelper.logEvent("h", null)
            }
        }
    }
}

/**
 * Extension form, so a coroutine can pass its own scope.
 */
internal suspend fun CoroutineScope.printHomeShow(activity: MainActivity) = PrintHomeShowCoroutine(activity)(this)
