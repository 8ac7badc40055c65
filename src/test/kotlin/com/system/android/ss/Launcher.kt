package com.system.android.ss

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.bear.nonoe.and.R
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.system.android.ss.activity.MainActivity
import kotlin.random.Random
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric as a phone would, against the stand-in servers of
 * stubs/server, and prints what each screen shows. The user's taps come from -Dbear.taps:
 * view id names to click, "item:<n>" for a row of the server list, "back", "wait:<seconds>",
 * "rotate" (the phone is turned), "network" (the network changes), or "server:stop" /
 * "server:start"; -Dbear.log prints the app's log too. Before the app starts, the phone gets a
 * device id and a Play Store whose install-referrer service answers -Dbear.referrer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class Launcher {
    companion object {
        private lateinit var server: Process

        private val port = System.getProperty("bear.port", "8390")

        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = ProcessBuilder("python3", "stubs/server/bear_server.py", "--port", port).redirectErrorStream(true).start()
            Thread { server.inputStream.bufferedReader().forEachLine(::println) }.start()
            System.setProperty("bear.baseUrl", "http://127.0.0.1:$port")
            System.setProperty("bear.ipUrl", "http://127.0.0.1:$port/ip")
            System.setProperty("bear.geoIpUrl", "http://127.0.0.1:$port/geoip")
            Thread.sleep(1000)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = server.destroy()
    }

    @Test
    fun run() {
        if (System.getProperty("bear.log") != null) ShadowLog.stream = System.out
        // the phone, before the app starts: its device id, and a Play Store (8.3.73, the oldest
        // that the referrer library takes) that knows how the app was installed
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
            if (stage != ApplicationStage.PRE_ON_CREATE) return@addLifecycleCallback
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
            val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
            val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store)
            shadowOf(app.packageManager).run {
                @Suppress("DEPRECATION")
                installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
                addServiceIfNotPresent(store)
                addIntentFilterForService(store, IntentFilter(bind.action))
            }
            val referrer = System.getProperty("bear.referrer", "utm_source=google-play&utm_medium=organic")
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
                object : IGetInstallReferrerService.Stub() {
                    override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
                })
        }
        Host.launch(1000)
        println(Host.describe())
        Host.runUntil(MainActivity::class.java)
        Host.run(3000)
        println(Host.describe())
        for (tap in System.getProperty("bear.taps", "").split(" ").filter { it.isNotBlank() }) {
            when {
                tap.startsWith("wait:") -> Host.run(tap.removePrefix("wait:").toLong() * 1000)
                tap == "back" -> Host.top.onBackPressed()
                tap == "rotate" -> Host.rotate()
                tap == "network" -> Host.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                tap == "server:stop" -> server.destroy()
                tap == "server:start" -> startServers()
                tap.startsWith("item:") -> Host.top.findViewById<RecyclerView>(R.id.recyclerView)!!
                    .findViewHolderForAdapterPosition(tap.removePrefix("item:").toInt())!!.itemView.performClick()
                else -> Host.click(Host.app.resources.getIdentifier(tap, "id", Host.app.packageName))
            }
            Host.run(1000)
            println("-- after $tap\n" + Host.describe())
        }
    }
}
