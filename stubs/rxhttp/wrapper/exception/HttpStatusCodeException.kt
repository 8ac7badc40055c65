// Stand-in for RxHttp (rxhttp.wrapper.exception): a reply whose status code is not 2xx.
package rxhttp.wrapper.exception

import java.io.IOException

class HttpStatusCodeException(
    val statusCode: Int,
    val requestUrl: String,
    val result: String?,
) : IOException("HTTP $statusCode for $requestUrl")
