// Stand-in for RxHttp (rxhttp.wrapper): what OkHttp reports about itself.
package rxhttp.wrapper

object OkHttpCompat {
    /** The User-Agent OkHttp sends by default, e.g. "okhttp/4.12.0". */
    @JvmStatic
    fun getOkHttpUserAgent(): String = okhttp3.internal.userAgent
}
