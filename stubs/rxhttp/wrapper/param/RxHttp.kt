// Stand-in for RxHttp (rxhttp.wrapper.param): describes a GET request and runs it with OkHttp.
package rxhttp.wrapper.param

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.wrapper.intercept.LogInterceptor
import rxhttp.wrapper.utils.LogUtil

class RxHttp private constructor(val method: String, val url: String) {

    fun buildRequest(): Request = Request.Builder().url(url).method(method, null).build()

    companion object {
        private val baseClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        private val loggingClient: OkHttpClient by lazy {
            baseClient.newBuilder().addInterceptor(LogInterceptor(baseClient)).build()
        }

        /** The client requests run on; it logs them through LogInterceptor while LogUtil.isDebug. */
        val okHttpClient: OkHttpClient
            get() = if (LogUtil.isDebug) loggingClient else baseClient

        /** url may hold String.format placeholders filled from formatArgs. */
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?): RxHttp =
            RxHttp("GET", if (formatArgs.isEmpty()) url else String.format(url, *formatArgs))
    }
}
