package com.system.android.ss.activity

object BEAR {
    /** The page the float icon opens, from the backend's float icon config. */
    var loadedUrl: String? = null
}
