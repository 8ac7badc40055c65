package com.system.android.ss.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bear.nonoe.and.R
import com.system.android.ss.Host
import com.system.android.ss.activity.MainActivity
import com.system.android.ss.activity.ServersActivity
import com.system.android.ss.vpn.VpnCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server list, a pick that returns home and connects, and back closing the list. */
@RunWith(RobolectricTestRunner::class)
class ServersTest {
    @Test
    fun pickReturnsHomeAndConnectsBackCloses() {
        Host.launch()
        Host.runUntil(MainActivity::class.java)
        Host.click(R.id.serverContainer)
        val list = Host.runUntil(ServersActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)!!
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // Host.run(100) comes before the rows are read.
        Host.run(100)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Smart Server", "United States", "Japan"), rows.map { it.findViewById<TextView>(R.id.serverName)!!.text.toString() })

        rows[2].performClick()
        Host.runUntil(MainActivity::class.java)
        assertEquals("Japan", Host.text(R.id.cityName))
        assertEquals(R.mipmap.jp, Host.image(R.id.cityIcon))
        // The list's row 2 is also position 2 in VpnCore, counting Smart Server as 0.
        assertEquals(2, VpnCore.instance.selectedServerPosition)
        assertEquals("Successful Connection", Host.runUntilText(R.id.vpnStateTextView, "Successful Connection"))
        assertEquals("127.0.0.2", VpnCore.instance.currentConnectedServer!!.ip)

        Host.click(R.id.serverContainer)
        Host.runUntil(ServersActivity::class.java)
        Host.click(R.id.back)
        Host.runUntil(MainActivity::class.java, 5000)
        assertTrue(Host.events().containsAll(listOf("bd_enter_7", "return")))
    }
}
