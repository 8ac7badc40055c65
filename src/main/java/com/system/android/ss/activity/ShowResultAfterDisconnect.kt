/*
 * Opens ResultActivity after a disconnect, only when the application is in front; otherwise
 * nothing happens.
 */
package com.system.android.ss.activity

import android.content.Intent

class ShowResultAfterDisconnect(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (activity.application.isInFront()) {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
}
