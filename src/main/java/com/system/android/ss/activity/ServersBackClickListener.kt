package com.system.android.ss.activity

import android.view.View

/** The toolbar's back arrow goes the way of the back key: back ad, then close. */
class ServersBackClickListener(private val activity: ServersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
