/*
 * Gathers three unrelated top-level helpers that share no state. The first builds a coroutine
 * channel, picking the implementation from the capacity constant and a numeric overflow code. The
 * second opens the app's default multi-process SharedPreferences. The third builds a US-locale
 * date-time formatter from two DateFormat style constants.
 */
@file:JvmName("Preferences")

package de.blinkt.openvpn.core

import android.content.Context
import android.content.SharedPreferences

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

/**
 * Creates a [Channel] with the given [capacity], buffer overflow policy and undelivered-element handler.
 *
 * @param onBufferOverflow the overflow policy as a numeric code; 1 is the default policy.
 */
fun <E> Channel(
    capacity: Int = RENDEZVOUS,
    onBufferOverflow: Int = 1,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // With the default code 1 this gives a plain rendezvous channel; any other code gets a
        // one-slot ArrayChannel so that the overflow policy has a buffer to act on.
        RENDEZVOUS -> {
            if (onBufferOverflow == 1)
                RendezvousChannel(onUndeliveredElement)
            else
                ArrayChannel(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
        }
        CONFLATED -> {
            // A conflated channel only accepts the default code; any other value makes require
            // throw IllegalArgumentException.
            require(onBufferOverflow == 1) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        UNLIMITED -> LinkedListChannel(onUndeliveredElement) // ignores onBufferOverflow
        // Only the default code gets CHANNEL_DEFAULT_CAPACITY. Any other code shrinks the buffer
        // to 1, so BUFFERED with code 2 becomes ArrayChannel(1, 2, handler).
        BUFFERED -> ArrayChannel( // uses default capacity with the default overflow policy
            if (onBufferOverflow == 1) Channel.Factory.CHANNEL_DEFAULT_CAPACITY else 1,
            onBufferOverflow, onUndeliveredElement
        )
        else -> {
            // An explicit capacity of 1 with code 2 is served by a ConflatedChannel. Every other
            // explicit capacity, such as 5 with code 1, becomes an ArrayChannel of that size.
            if (capacity == 1 && onBufferOverflow == 2)
                ConflatedChannel(onUndeliveredElement)
            else
                ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }


val Context.defaultSharedPreferences: SharedPreferences
    get() {
        // The name is the package name plus a suffix, so "com.example" reads
        // "com.example_preferences"; each access calls getSharedPreferences again.
        val name = packageName + "_preferences"
        return getSharedPreferences(name, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
    }


fun getUSDateTimeFormat(
    dateStyle: Int, timeStyle: Int
): DateFormat {
    // The pattern is the date part, a space, then the time part. For example, MEDIUM with SHORT
    // gives "MMM d, yyyy h:mm a", which prints as "Mar 19, 2019 9:08 AM".
    val pattern = StringBuilder()

    //date component
    when (dateStyle) {
        DateFormat.FULL -> pattern.append("EEEE, MMMM d, yyyy")
        DateFormat.LONG   -> pattern.append("MMMM d, yyyy")
        DateFormat.MEDIUM -> pattern.append("MMM d, yyyy")
        DateFormat.SHORT  -> pattern.append("M/d/yy") // 3/19/19
        else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
    }
    pattern.append(" ")

    //time component
    when (timeStyle) {
        // FULL and LONG share one time pattern, and only this one includes the zone.
        DateFormat.FULL, DateFormat.LONG   -> pattern.append("h:mm:ss a z") // 9:08:08 AM UTC
        DateFormat.MEDIUM -> pattern.append("h:mm:ss a") // 9:08:08 AM
        DateFormat.SHORT  -> pattern.append("h:mm a") // 9:08 AM
        else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
    }
    // Locale.US fixes the month names and AM/PM whatever the device locale; a new formatter is
    // made on each call.
    return SimpleDateFormat(pattern.toString(), Locale.US)
}
