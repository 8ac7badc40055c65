package com.system.android.ss.activity

import android.view.View

/** Opens the page of the float icon's config, as the home screen's float icon does. */
class ResultFloatIconClickListener(private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        BEAR.loadedUrl?.let { WebViewActivity.start(activity, it, "bear") }
    }
}
