package com.system.android.ss

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.time.Duration
import java.util.concurrent.locks.LockSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTrafficStats

/**
 * The part of Android that Robolectric leaves to its user (services are bound for real, with
 * -Drobolectric.bindRealServices=true in the pom): it registers the manifest's receivers, opens
 * the screens the app starts, closes the ones that finish (handing results back) and lets time
 * pass, the main looper's clock in step with the real one. The device's byte counters are this
 * machine's, counted from the start.
 */
object Host {
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Screen?)

    private val screens = ArrayList<Screen>()
    val app get() = RuntimeEnvironment.getApplication()
    val top: Activity get() = screens.last().controller.get()
    private val bytesAtStart = machineBytes()

    /** The user's answer on a system screen such as the VPN consent: -Dbear.consent=decline declines. */
    var consent = if (System.getProperty("bear.consent") == "decline") Activity.RESULT_CANCELED else Activity.RESULT_OK

    /** Starts the app the way the launcher does and runs it for ms. */
    fun launch(ms: Long = 0): Activity {
        // frames come as the clock moves, not all at once
        ShadowChoreographer.setPaused(true)
        // the manifest's receivers, which Robolectric does not register from a resource apk
        for (receiver in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS).receivers.orEmpty()) {
            val instance = Class.forName(receiver.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
            for (filter in shadowOf(app.packageManager).getIntentFiltersForReceiver(ComponentName(app, receiver.name))) {
                app.registerReceiver(instance, filter, Context.RECEIVER_EXPORTED)
            }
        }
        screens.clear()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        run(ms)
        return top
    }

    /** Lets ms of time pass, real and on the main looper, handling the screens in between. */
    fun run(ms: Long) {
        val end = System.nanoTime() + ms * 1_000_000
        var last = System.nanoTime()
        do {
            // Thread.sleep is Robolectric's fake one
            LockSupport.parkNanos(STEP * 1_000_000)
            val now = System.nanoTime()
            val bytes = machineBytes()
            ShadowTrafficStats.setTotalRxBytes((bytes[0] - bytesAtStart[0]).toInt())
            ShadowTrafficStats.setTotalTxBytes((bytes[1] - bytesAtStart[1]).toInt())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
            manageScreens()
        } while (now < end)
    }

    /** Runs until the top screen is of the given class, for up to ms. */
    fun <T : Activity> runUntil(type: Class<T>, ms: Long = 30_000): T {
        val end = System.currentTimeMillis() + ms
        while (!type.isInstance(top) && System.currentTimeMillis() < end) run(STEP)
        return type.cast(top)
    }

    fun click(id: Int) = top.findViewById<View>(id)!!.performClick()

    /** Turns the phone: the top screen's configuration changes to the other orientation. */
    fun rotate() {
        val config = Configuration(top.resources.configuration)
        config.orientation = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        screens.last().controller.configurationChange(config)
    }

    /** Names of the analytics events logged so far. */
    fun events() = FirebaseAnalytics.EVENTS.map { it.name }

    fun text(id: Int) = top.findViewById<TextView>(id)!!.text.toString()

    fun image(id: Int) = shadowOf(top.findViewById<ImageView>(id)!!.drawable).createdFromResId

    /** Runs until the view with the id reads text, for up to ms; gives what it reads then. */
    fun runUntilText(id: Int, text: String, ms: Long = 30_000): String {
        val end = System.nanoTime() + ms * 1_000_000
        while (runCatching { text(id) }.getOrNull() != text && System.nanoTime() < end) run(STEP)
        return text(id)
    }

    /** Bytes received and sent by this machine, every interface (Linux's /proc/net/dev). */
    private fun machineBytes() = File("/proc/net/dev").readLines().drop(2)
        .map { it.substringAfter(':').trim().split(Regex("\\s+")) }
        .fold(longArrayOf(0, 0)) { sum, fields -> longArrayOf(sum[0] + fields[0].toLong(), sum[1] + fields[8].toLong()) }

    private fun manageScreens() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            open(intent, screens.lastOrNull())
        }
        for (screen in screens.filter { it.controller.get().isFinishing }) {
            val activity = screen.controller.get()
            val wasTop = screen === screens.last()
            screen.controller.pause().stop().destroy()
            screens.remove(screen)
            screen.caller?.controller?.get()?.let { caller ->
                shadowOf(caller).receiveResult(screen.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            if (wasTop && screens.isNotEmpty()) screens.last().controller.restart().resume()
        }
    }

    private fun open(intent: Intent, caller: Screen?) {
        if (intent.component?.packageName != app.packageName) {
            // a system screen, such as the VPN consent dialog: the user answers with consent
            caller?.let { shadowOf(it.controller.get()).receiveResult(intent, consent, null) }
            return
        }
        caller?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        screens.add(Screen(Robolectric.buildActivity(type, intent).setup(), intent, caller))
    }

    /** What the top screen shows: its texts and the images by resource name. */
    fun describe(): String {
        val lines = mutableListOf("== ${top.javaClass.simpleName}")
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val name = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            when (view) {
                is WebView -> lines.add("  page: ${shadowOf(view).lastLoadedUrl}")
                is TextView -> if (view.text.isNotEmpty()) lines.add("  $name: ${view.text}")
                is ImageView -> shadowOf(view.drawable ?: return).createdFromResId.takeIf { it > 0 }
                    ?.let { lines.add("  $name: [${app.resources.getResourceEntryName(it)}]") }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(top.window.decorView)
        return lines.joinToString("\n")
    }

    private const val STEP = 20L
}
