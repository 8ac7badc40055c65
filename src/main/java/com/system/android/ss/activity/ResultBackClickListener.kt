/*
 * Closes the result screen when its back control is tapped.
 */
package com.system.android.ss.activity

import android.view.View

class ResultBackClickListener(private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
