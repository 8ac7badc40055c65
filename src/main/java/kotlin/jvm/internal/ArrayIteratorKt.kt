/*
 * Collects standalone helpers. These are an array iterator, big-endian readers that take unsigned
 * and fixed-point numbers from a ByteBuffer, an ad-unit lookup over JSON rules, test-device and
 * load-failure logging, and a capacity-growth rule. findEffectiveAdUnitId scans the rule objects
 * in order and uses hasMatchingRegex to test each one's include and exclude pattern lists. The
 * ByteBuffer readers move the buffer's position forward by the bytes they consume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ArrayIteratorKt")

package kotlin.jvm.internal

import android.content.Context

import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzber
import com.google.android.gms.internal.ads.zzcar
import com.google.android.gms.internal.ads.zzcgm

import java.nio.ByteBuffer
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns an [Iterator] over the elements of [array].
 */
fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)


fun ByteBuffer.readUInt32(): Long {
    // This reads 4 bytes in the buffer's byte order. A negative result is shifted up by 2^32, so
    // the bytes FF FF FF FF give -1 and then 4294967295.
    val dataInt = int.toLong()
    return if (dataInt < 0) {  // this is treated as UInt
        dataInt + 4294967296L
    } else {
        dataInt
    }
}


fun ByteBuffer.readUInt16(): Int {
    // Each byte is lifted into 0..255 and the first becomes the high byte, so 0x01, 0xFF give 256
    // + 255 = 511, whatever the buffer's order.
    val data1 = get().toInt().let { if (it < 0) it + 256 else it } shl 8
    val data2 = get().toInt().let { if (it < 0) it + 256 else it }
    return data1 + data2
}


fun ByteBuffer.readUInt64(): Long {
    val value = readUInt32() shl 32
    // The high word shifted left by 32 turns negative once it reaches 0x80000000, and such values
    // cannot fit in a Long, so the method throws.
    if (value < 0) {
        throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
    }

    return value + readUInt32()
}


fun ByteBuffer.readFixed1616(): Double {
    val array = ByteArray(4)
    get(array)
    // This builds a signed 32-bit value from the bytes, most significant first, with the top byte
    // keeping its sign. Dividing by 2^16 gives 16.16 fixed point, so 00 01 80 00 is 98304 and
    // yields 1.5.
    val n = ((array[0].toInt() shl 24) and 0xffffff.inv()) or ((array[1].toInt() shl 16) and 0xff0000) or
            ((array[2].toInt() shl 8) and 0xff00) or (array[3].toInt() and 0xff)
    return n.toDouble() / 65536.0
}


fun ByteBuffer.readFixed2130(): Double {
    val array = ByteArray(4)
    get(array)
    val n = ((array[0].toInt() shl 24) and 0xffffff.inv()) or ((array[1].toInt() shl 16) and 0xff0000) or
            ((array[2].toInt() shl 8) and 0xff00) or (array[3].toInt() and 0xff)
    // The same assembly is divided by 2^30, so 40 00 00 00 yields 1.0.
    return n.toDouble() / 1073741824.0
}


/* Returns an empty string if no matches are found. */
 fun findEffectiveAdUnitId(jsData: JSONObject?, adUnitId: String?, key: String?): String {
    if (null == jsData) {
        return ""
    }
    // The key chooses which array of rule objects to scan; a missing array or a non-object entry
    // is skipped.
    val serverConfigurationArray = jsData.optJSONArray(key)
    if (serverConfigurationArray != null) {
        var index = 0
        while (index < serverConfigurationArray.length()) {
            val e = serverConfigurationArray.optJSONObject(index)
            if (e != null) {
                val includings = e.optJSONArray("including")
                val excludings = e.optJSONArray("excluding")
                // The first entry wins if one of its "including" patterns matches and none of its
                // "excluding" patterns does; an entry without "including" can never match.
                if (hasMatchingRegex(includings, adUnitId) && !hasMatchingRegex(excludings, adUnitId)) {
                    return e.optString("effective_ad_unit_id", "")
                }
            }
            index += 1
        }
    }
    return ""
}


fun showTestDeviceMessage(ctx: Context, prependText: Boolean) {
    if (prependText) {
        zze.zzh("This request is sent from a test device.")
    } else {
        zzber.zza.zzb // value unused
        val testDeviceId: String? = zzcgm.zzt(ctx)
        // Calling toString on a null id gives "null", so the capacity hint still works.
        val sb = StringBuilder(testDeviceId.toString().length + 102)
        sb.append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"")
                .append(testDeviceId).append(
                        "\")) to get test ads on this device.")
        zze.zzh(sb.toString())
    }
}


fun hasMatchingRegex(regexes: JSONArray?, adUnitId: String?): Boolean {
    if (regexes == null || adUnitId == null) {
        return false
    }
    for (index in 0 until regexes.length()) {
        val regex = regexes.optString(index)
        try {
            // lookingAt only needs the pattern to match at the start of the id, so "ca-app"
            // matches "ca-app-pub-1".
            if (Pattern.compile(regex).matcher(adUnitId).lookingAt()) {
                return true
            }
        } catch (e: PatternSyntaxException) {
            val adsServices = zzt.zza
            // A pattern that does not compile is reported and skipped, and the remaining patterns
            // are still tried.
            zzcar.zzb(adsServices.zzh.zze, adsServices.zzh.zzf).zzd(e, "RtbAdapterMap.hasAtleastOneRegexMatch")
        }
    }
    return false
}


fun logAdLoadFailure(errorCode: Int, cause: Throwable?, errorMessage: String?) {
    zze.zzh("Ad failed to load : $errorCode")
    zze.zzb(errorMessage, cause)
    // Code 3 is only logged here and is not passed on to zzl.
    if (errorCode == 3) {
        return
    }
    zzt.zza.zzh.zzl(cause, errorMessage)
}


fun growCapacity(currentCapacity: Int): Int {
    // Capacities below 3 grow by one. Larger ones grow to about a third more, so 12 becomes
    // 12/0.75 + 1 = 17. At 2^30 and above the result is Int.MAX_VALUE, which keeps the float
    // result from overflowing.
    return if (currentCapacity < 3) {
        currentCapacity + 1
    } else if (currentCapacity < 1073741824) {
        // sized so that currentCapacity entries stay under a 0.75 load factor
        (currentCapacity / .75f + 1.0f).toInt()
    } else {
        Int.MAX_VALUE
    }
}
