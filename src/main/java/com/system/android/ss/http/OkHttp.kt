/*
 * Holds one lazily built OkHttp client, with 10-second connect and read timeouts, shared by every
 * caller.
 */
package com.system.android.ss.http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttp {
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun getClient(): OkHttpClient = okHttpClient
}
