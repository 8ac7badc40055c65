/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. It resumes with true only for an
 * HTTP 200 reply, and with false for any other status or an I/O failure. When the continuation is
 * no longer active, it cancels the call instead of resuming.
 */
package com.system.android.ss.http

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AwaitCallback(private val continuation: CancellableContinuation<Boolean>, private val awaitCall: Call) : Callback{
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive)
            continuation.resume(false)
        else awaitCall.cancel()
    }

    override fun onResponse(call: Call, response: Response) {
        // Only the status is read; closing the body gives the connection back to the pool.
        response.close()
        // Any status other than 200 counts as a failure, so a 204 resumes with false.
        if (response.code != 200) {
            if (continuation.isActive)
                continuation.resume(false)
            else awaitCall.cancel()
        } else {
            if (continuation.isActive)
                continuation.resume(true)
            else awaitCall.cancel()
        }
    }
}
