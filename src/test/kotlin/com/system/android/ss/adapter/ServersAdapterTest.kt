/*
 * Checks ServersAdapter rows and clicks by creating and binding view holders by hand against a
 * plain FrameLayout parent. row binds one position, clicks it once and reads back the name, the
 * icon resource and the background resource. clicks records which positions reached
 * onItemClickListener.
 */
package com.system.android.ss.adapter

import android.widget.FrameLayout
import com.bear.nonoe.and.R
import com.system.android.ss.bean.Server
import com.system.android.ss.vpn.VpnCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServersAdapterTest {
    private val adapter = ServersAdapter(listOf(Server("Japan", "1.1.1.1", 0.0, R.mipmap.jp, listOf(1)), Server("Canada", "2.2.2.2", 0.0, R.mipmap.ca, listOf(1))))
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private val clicks = mutableListOf<Int>()

    /** Row [position] as "name icon background", clicked once. */
    private fun row(position: Int): String {
        val holder = adapter.onCreateViewHolder(parent, 0) as ServersAdapter.ServerHolder
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        return with(holder.binding) {
            "${serverName.text} ${shadowOf(serverIcon.drawable).createdFromResId} ${shadowOf(rootView.background).createdFromResId}"
        }
    }

    @Test
    fun rowsSelectionAndClicks() {
        val normal = R.drawable.shape_server_normal
        // Two servers give three rows. Row 0 is a Smart Server entry with the fast icon, so server
        // i sits at row i+1.
        assertEquals(3, adapter.itemCount)
        // Row 2 is the selected row, yet it keeps the normal background until openVpnState is
        // CONNECTED.
        VpnCore.instance.selectedServerPosition = 2
        // no listener yet: the click is dropped
        assertEquals("Smart Server ${R.mipmap.fast} $normal", row(0))
        adapter.onItemClickListener = { clicks += it }
        // A click on row 2 with a listener set is recorded.
        assertEquals("Canada ${R.mipmap.ca} $normal", row(2))
        VpnCore.instance.openVpnState = VpnCore.OpenVpnState.CONNECTED
        assertEquals("Japan ${R.mipmap.jp} $normal", row(1))
        // Only once the state is CONNECTED does the selected row get shape_server_selected; row 1
        // keeps the normal shape.
        assertEquals("Canada ${R.mipmap.ca} ${R.drawable.shape_server_selected}", row(2))
        // Row 2 was clicked twice after the listener was set, but only the first click is
        // recorded. Clicking the selected row while CONNECTED does not reach the listener.
        assertEquals(listOf(2, 1), clicks)
    }
}
