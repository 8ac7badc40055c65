package com.system.android.ss.ad

import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ShowResultWhenInFrontA
import com.system.android.ss.activity.ShowResultWhenInFrontB

/** MainActivity.lastShowTimes is compared with this: it stays 0 until a home native ad shows. */
val showsPerDay = 0L

/** Opens the result screen after the connect ad (A) or the disconnect ad (B). */
fun showResultIfNeed(activity: MainActivity, control: AdPositionControl) {
    if (control == AdPositionControl.connect) ShowResultWhenInFrontA(activity)() else ShowResultWhenInFrontB(activity)()
}
