/*
 * Holds app-wide helpers: MMKV stores opened lazily on first access, toasts shown on the
 * application context, an icon lookup by short code with a fallback image, parsing of the average
 * round-trip time from ping output, and labels that bucket the time elapsed since a refresh.
 */
@file:JvmName("ExtenKt")

package com.system.android.ss

import android.widget.Toast
import com.bear.nonoe.and.R
import com.system.android.ss.app.BearApplication
import com.tencent.mmkv.MMKV

val iconMap = mapOf(
    "fast" to R.mipmap.fast,
    "us" to R.mipmap.us,
    "ge" to R.mipmap.ge,
    "sg" to R.mipmap.sg,
    "jp" to R.mipmap.jp,
    "ca" to R.mipmap.ca,
    "au" to R.mipmap.au,
    "fr" to R.mipmap.fr,
    "uk" to R.mipmap.uk
)

val vpnStore: MMKV by lazy{
    MMKV.mmkvWithID("rocket_vpn_store", 0)
}

val appStore: MMKV by lazy{
    MMKV.mmkvWithID("bear_app_store", 0)
}

fun showToast(text: Any, isLong: Boolean = false) {
    Toast.makeText(
        BearApplication.getInstance(),
        text.toString(),
        if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    ).show()
}



fun String.getIcon(): Int {
    return iconMap[this] ?: R.mipmap.unknown
}

fun getAvgTime(text: String): Double? {
    return try {
        var t = 0.0
        if (text.contains("avg")) {
            // Keeps the text after the first '=' that follows "rtt"; for "rtt min/avg/max/mdev =
            // 10.1/12.3/15.0/1.2 ms" the second slash-separated field gives 12.3. Text without
            // "avg" returns 0.0, and a missing "rtt" or a bad number ends in the catch and returns
            // null.
            val sysTime: CharSequence =
                text.subSequence(text.indexOf("rtt"), text.length).subSequence(
                    text.subSequence(text.indexOf("rtt"), text.length).indexOf("=") + 1,
                    text.subSequence(text.indexOf("rtt"), text.length).length
                )
            val fields = sysTime.split("/")
            t = (fields[1]).toDouble()
        }
        return t
    } catch (t: Throwable) {
        return null
    }
}



fun getLevel(refreshTime: Long): String {
    // Whole minutes, truncated: 7 min 59 s gives 7 and the label "five". A refreshTime more than a
    // minute in the future gives a negative count and falls through to "gg".
    val min = (System.currentTimeMillis() - refreshTime) / 1000 / 60
    return if (min in 0 until 1) {
        "one"
    } else if (min in 1 until 3) {
        "tow"
    } else if (min in 3 until 5) {
        "th"
    } else if (min in 5 until 10) {
        "five"
    } else if (min in 10 until 20) {
        "ten"
    } else {
        "gg"
    }
}




fun getTimeLevel(refreshTime: Long): String {
    val millis = (System.currentTimeMillis() - refreshTime).toFloat()
    val seconds = millis / 1000
    // Under 30 s this yields ceil(seconds/10): 0 s gives "0", 12.5 s gives "2", 29.9 s gives "3".
    return if (seconds < 30F) {
        kotlin.math.ceil((seconds / 10).toDouble()).toInt().toString()
    } else {
        "over"
    }
}

/**
 * Discards its arguments, so calls in this package, such as those in FireBaseHelper, produce no
 * output.
 */
fun log(tag: String, msg: String) {
    // 日志输出已关闭
}
