// Stand-in for RxHttp (rxhttp): reading a reply as text.
package rxhttp

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.RxHttp

/**
 * await() runs the request on OkHttp's threads and returns the body as text; it throws the
 * IOException of a failed call, or HttpStatusCodeException for a status outside 200..299.
 * Cancelling the coroutine cancels the call.
 */
fun RxHttp.toStr(): Await<String> = object : Await<String> {
    override suspend fun await(): String = suspendCancellableCoroutine { continuation ->
        val call = RxHttp.okHttpClient.newCall(buildRequest())
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching {
                    response.use {
                        val body = it.body?.string()
                        if (!it.isSuccessful) {
                            throw HttpStatusCodeException(it.code, it.request.url.toString(), body)
                        }
                        body ?: ""
                    }
                }
                result.fold(continuation::resume, continuation::resumeWithException)
            }
        })
    }
}
