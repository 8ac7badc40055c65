package com.system.android.ss

import androidx.recyclerview.widget.RecyclerView
import com.bear.nonoe.and.R
import com.system.android.ss.activity.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric as a phone would, against the stand-in servers of
 * stubs/server, and prints what each screen shows. The user's taps come from -Dbear.taps:
 * view id names to click, "item:<n>" for a row of the server list, "back", "wait:<seconds>", or
 * "server:stop" / "server:start"; -Dbear.log prints the app's log too.
 */
@RunWith(RobolectricTestRunner::class)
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
        Host.launch(1000)
        println(Host.describe())
        Host.runUntil(MainActivity::class.java)
        Host.run(3000)
        println(Host.describe())
        for (tap in System.getProperty("bear.taps", "").split(" ").filter { it.isNotBlank() }) {
            when {
                tap.startsWith("wait:") -> Host.run(tap.removePrefix("wait:").toLong() * 1000)
                tap == "back" -> Host.top.onBackPressed()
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
