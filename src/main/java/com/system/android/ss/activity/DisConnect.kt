package com.system.android.ss.activity

/** Stops the tunnel; the screen turns to "Start Connect" when the Stopped state arrives. */
internal fun disConnect(activity: MainActivity) {
    activity.setEnable(false)
    activity.vpnCore.stop()
}
