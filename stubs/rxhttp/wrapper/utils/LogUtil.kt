// Stand-in for RxHttp (rxhttp.wrapper.utils): the helpers LogInterceptor uses to describe a request.
package rxhttp.wrapper.utils

import java.io.EOFException
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

object LogUtil {
    /** Whether requests are logged. */
    @JvmStatic
    var isDebug: Boolean = false

    /** Indent of logged JSON bodies; 0 or less logs them as sent. */
    @JvmStatic
    var indentSpaces: Int = -1

    /** Bodies longer than this are not logged. */
    private const val MAX_BODY_LOG_BYTES = 1024L * 1024L

    /** The Host header OkHttp sends for url: host, then ":port" when it is not the scheme's default. */
    @JvmStatic
    fun hostHeader(url: HttpUrl): String {
        val host = if (url.host.contains(":")) "[${url.host}]" else url.host
        return if (url.port != HttpUrl.defaultPort(url.scheme)) "$host:${url.port}" else host
    }

    /** One "name: value" line per header. */
    @JvmStatic
    fun readHeaders(headers: Headers): String {
        val builder = StringBuilder()
        for (i in 0 until headers.size) {
            builder.append(headers.name(i)).append(": ").append(headers.value(i)).append("\n")
        }
        return builder.toString()
    }

    /** True when Content-Encoding is set to something other than identity or gzip. */
    @JvmStatic
    fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val encoding = headers["Content-Encoding"] ?: return false
        return !encoding.equals("identity", ignoreCase = true) && !encoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Re-indents text that is a JSON object or array by indentSpaces per level; other text, or any
     * text when indentSpaces is 0 or less, is returned unchanged. Tokens are kept as written.
     */
    @JvmStatic
    fun formattingJson(json: String, indentSpaces: Int): String {
        val trimmed = json.trim()
        if (indentSpaces <= 0 || !(trimmed.startsWith("{") || trimmed.startsWith("["))) return json
        val indent = " ".repeat(indentSpaces)
        val out = StringBuilder()
        var depth = 0
        var inString = false
        var escaped = false
        fun newLine() {
            out.append('\n')
            repeat(depth) { out.append(indent) }
        }
        var i = 0
        while (i < trimmed.length) {
            val c = trimmed[i]
            if (inString) {
                out.append(c)
                when {
                    escaped -> escaped = false
                    c == '\\' -> escaped = true
                    c == '"' -> inString = false
                }
            } else {
                when (c) {
                    '"' -> {
                        inString = true
                        out.append(c)
                    }
                    '{', '[' -> {
                        out.append(c)
                        // An empty object or array stays on one line.
                        val next = trimmed.substring(i + 1).trimStart().firstOrNull()
                        if (next == '}' || next == ']') {
                            val close = trimmed.indexOf(next, i + 1)
                            out.append(next)
                            i = close
                        } else {
                            depth++
                            newLine()
                        }
                    }
                    '}', ']' -> {
                        depth--
                        newLine()
                        out.append(c)
                    }
                    ',' -> {
                        out.append(c)
                        newLine()
                    }
                    ':' -> out.append(": ")
                    ' ', '\t', '\n', '\r' -> {}
                    else -> out.append(c)
                }
            }
            i++
        }
        return out.toString()
    }

    /**
     * The body as text: multipart bodies part by part, binary or oversized bodies as a note of
     * their size. One-shot and duplex bodies are not read, as reading would use them up.
     */
    @JvmStatic
    fun requestBody2Str(body: RequestBody): String {
        if (body.isOneShot()) return "(one-shot body omitted)"
        if (body.isDuplex()) return "(duplex body omitted)"
        if (body is MultipartBody) {
            val builder = StringBuilder()
            for (part in body.parts) {
                val disposition = part.headers?.get("Content-Disposition")
                builder.append(disposition ?: "(part)").append("\n")
                builder.append(describe(part.body)).append("\n")
            }
            return builder.toString()
        }
        return describe(body)
    }

    private fun describe(body: RequestBody): String {
        val length = body.contentLength()
        if (length > MAX_BODY_LOG_BYTES) return "(binary $length-byte body omitted)"
        val buffer = Buffer()
        body.writeTo(buffer)
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        return if (isProbablyUtf8(buffer)) {
            buffer.readString(charset)
        } else {
            "(binary ${buffer.size}-byte body omitted)"
        }
    }

    /** False when the first 16 code points hold control characters other than whitespace. */
    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            buffer.copyTo(prefix, 0, minOf(buffer.size, 64))
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false
        }
    }
}
