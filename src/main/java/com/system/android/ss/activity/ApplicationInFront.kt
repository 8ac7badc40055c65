package com.system.android.ss.activity

import android.app.Application
import com.system.android.ss.app.BearApplication

/** Whether one of the app's screens is in the foreground. */
fun Application.isInFront(): Boolean = (this as BearApplication).isInFront()
