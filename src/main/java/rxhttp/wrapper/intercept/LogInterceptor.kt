/*
 * Supplies an OkHttp interceptor that can log each outgoing request and then forwards it. When
 * debug logging is on, it rebuilds the headers on a throwaway builder to approximate what will be
 * sent. These include body length or chunked encoding, Host, Connection, gzip, cookies from the
 * client's cookie jar and User-Agent. It then logs them with the method, URL and a formatted body.
 * The forwarded request is built again from the original, with a LogTime tag attached.
 */
package rxhttp.wrapper.intercept

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

import rxhttp.Platform
import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.utils.LogTime
import rxhttp.wrapper.utils.LogUtil

/**
 * okClient is only used for its cookie jar, which supplies the cookies shown in the log.
 */
class LogInterceptor(@JvmField val okClient: OkHttpClient) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires OkHttp's real chain; any other Chain implementation throws
        // ClassCastException.
        val realChain = chain as RealInterceptorChain
        val req = realChain.request()
        val cookieJar = okClient.cookieJar
        if (LogUtil.isDebug) {
            //打印请求日志
            try {
                // Headers set on this builder only shape the logged text; none of them are sent.
                val requestBuilder = req.newBuilder()
                val sb = StringBuilder("<------ ")
                    .append("rxhttp/2.9.2").append(" ").append(OkHttpCompat.getOkHttpUserAgent()).append(" request start ------>\n")
                    .append(req.method).append(" ").append(req.url)
                val requestBody = req.body
                if (requestBody != null) {
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        requestBuilder.header("Content-Type", contentType.toString())
                    }
                    val contentLength = requestBody.contentLength()
                    // A length of -1 means unknown, so the log shows chunked encoding in place of
                    // Content-Length.
                    if (contentLength != -1L) {
                        requestBuilder.header("Content-Length", contentLength.toString())
                        requestBuilder.removeHeader("Transfer-Encoding")
                    } else {
                        // We don't know the length, so we have to fallback to chunked encoding.
                        requestBuilder.header("Transfer-Encoding", "chunked")
                        requestBuilder.removeHeader("Content-Length")
                    }
                }
                if (req.header("Host") == null) {
                    requestBuilder.header("Host", LogUtil.hostHeader(req.url))
                }
                if (req.header("Connection") == null) {
                    requestBuilder.header("Connection", "Keep-Alive")
                }
                if (req.header("Accept-Encoding") == null && req.header("Range") == null) {
                    // If the request specifies a byte range, don't use the global accept-encoding
                    requestBuilder.header("Accept-Encoding", "gzip")
                }
                val cookies = cookieJar.loadForRequest(req.url)

                //添加请求携带的cookie日志
                if (cookies.isNotEmpty()) {
                    val cookie = StringBuilder()
                    var i = 0
                    val size = cookies.size
                    // Cookies are joined as "a=1; b=2" into one Cookie header line.
                    while (i < size) {
                        if (i > 0) {
                            cookie.append("; ")
                        }
                        val cookie1 = cookies[i]
                        cookie.append(cookie1.name).append('=')
                            .append(cookie1.value)
                        i++
                    }
                    requestBuilder.header("Cookie", cookie.toString())
                }
                if (req.header("User-Agent") == null) {
                    requestBuilder.header("User-Agent", OkHttpCompat.getOkHttpUserAgent())
                }
                val headers = requestBuilder.build().headers
                val header = LogUtil.readHeaders(headers)
                sb.append("\n").append(header)
                if (requestBody != null) {
                    sb.append("\n")
                    // Encoding is checked on the original headers. An unknown encoding logs only
                    // the byte count, for example "(binary 512-byte encoded body omitted)".
                    if (LogUtil.bodyHasUnknownEncoding(req.headers)) {
                        sb.append("(binary ").append(requestBody.contentLength()).append("-byte encoded body omitted)")
                    } else {
                        val requestStr = LogUtil.formattingJson(LogUtil.requestBody2Str(requestBody), LogUtil.indentSpaces)
                        sb.append(requestStr)
                    }
                }
                Platform.PLATFORM.logd("RxHttp", sb.toString())
            } catch (throwable: Throwable) {
                Platform.PLATFORM.logd("RxHttp", "Request start log printing failed", throwable)
            }
        }
        // A fresh builder from the original request keeps the logging-only headers off the wire.
        // The LogTime tag is added whether or not debug is on, and code can read it back with
        // tag(LogTime::class.java).
        val requestBuilder = req.newBuilder()
        val time = LogTime()
        requestBuilder.tag(LogTime::class.java, time)
        return realChain.proceed(requestBuilder.build())
    }
}
