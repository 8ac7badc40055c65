/*
 * Checks that LogInterceptor prints a request to standard output only while LogUtil.isDebug is
 * set, and that it tags every request with LogTime either way. The server has two empty responses
 * queued, one for a POST sent with debugging on and one for a GET sent with it off.
 */
package rxhttp.wrapper.intercept

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import okhttp3.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import rxhttp.wrapper.utils.LogTime
import rxhttp.wrapper.utils.LogUtil

// Plain JVM: rxhttp.Platform logs to standard output where android.util.Log fails.
class LogInterceptorTest {
    @Test
    fun logsTheRequestWhenDebugAndAlwaysTagsLogTime() {
        val server = MockWebServer()
        repeat(2) { server.enqueue(MockResponse()) }
        val url = server.url("/p?q=1")
        // The jar returns the same two cookies for every URL, so the logged Cookie header has a
        // known value.
        val base = OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun loadForRequest(url: HttpUrl) = listOf(Cookie.parse(url, "sid=7")!!, Cookie.parse(url, "a=b")!!)
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
        }).build()
        val client = base.newBuilder().addInterceptor(LogInterceptor(base)).build()
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // An autoflushing PrintStream captures what is printed. System.out is restored before the
        // assertions so that their output goes to the console again.
        System.setOut(PrintStream(out, true))
        LogUtil.isDebug = true
        val post = client.newCall(Request.Builder().url(url).post("{\"a\":1}".toRequestBody("application/json".toMediaType())).build()).execute()
        LogUtil.isDebug = false
        val get = client.newCall(Request.Builder().url(url).build()).execute()
        System.setOut(stdout)
        // The expected text holds only the POST, ending with its body, so the GET must print
        // nothing. It also lists Host, Cookie and User-Agent, which OkHttp adds after application
        // interceptors have run.
        assertEquals("RxHttp: <------ rxhttp/2.9.2 okhttp/4.12.0 request start ------>\nPOST $url\n" +
            "Content-Type: application/json; charset=utf-8\nContent-Length: 7\nHost: ${url.host}:${url.port}\n" +
            "Connection: Keep-Alive\nAccept-Encoding: gzip\nCookie: sid=7; a=b\nUser-Agent: okhttp/4.12.0\n\n{\"a\":1}\n",
            out.toString())
        for (response in listOf(post, get)) assertNotNull(response.request.tag(LogTime::class.java))
    }
}
