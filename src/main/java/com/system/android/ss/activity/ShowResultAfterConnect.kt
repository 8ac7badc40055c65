/*
 * Opens ResultActivity after a connect, but only while the application reports being in front.
 */
package com.system.android.ss.activity

import android.content.Intent

class ShowResultAfterConnect(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (activity.application.isInFront()) {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
}
