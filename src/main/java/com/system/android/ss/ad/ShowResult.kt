package com.system.android.ss.ad

import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ShowResultAfterConnect
import com.system.android.ss.activity.ShowResultAfterDisconnect

/** MainActivity.lastShowTimes is compared with this: it stays 0 until a home native ad shows. */
val showsPerDay = 0L

/** Opens the result screen after the connect ad or the disconnect ad. */
fun showResultIfNeed(activity: MainActivity, control: AdPositionControl) {
    if (control == AdPositionControl.connect) ShowResultAfterConnect(activity)() else ShowResultAfterDisconnect(activity)()
}
