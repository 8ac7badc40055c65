/*
 * Checks two static members of RemoteHelperListener under Robolectric. The first is
 * cursorFunction, which turns a cursor of transport-context rows into TransportContext objects.
 * The second is completeListener, which reacts to a finished remote-config fetch. Each test builds
 * its own input, a MatrixCursor or a SettableTask, and asserts on the result or on
 * DataManagers.showTimes.
 */
package com.system.android.ss

import android.database.MatrixCursor
import android.util.Base64
import com.google.android.datatransport.runtime.TransportContext
import com.google.firebase.internal.SettableTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.system.android.ss.ad.DataManagers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteHelperListenerTest {
    @Test
    fun readsTheRowsAfterTheCursorPosition() {
        val cursor = MatrixCursor(arrayOf("id", "backend", "priority", "extras"))
        cursor.addRow(arrayOf(1, "x", 0, null))
        cursor.addRow(arrayOf(2, "cct", 2, Base64.encodeToString(byteArrayOf(1, 2), 0)))
        cursor.addRow(arrayOf(3, "flg", 1, null))
        // The cursor sits on row 1, and the expected list starts with row 2, so reading begins
        // after the current position, not at it.
        cursor.moveToFirst()
        val contexts = RemoteHelperListener.cursorFunction.apply(cursor) as List<*>
        // Priority 2 maps to HIGHEST and 1 to VERY_LOW. A null extras column stays null, and the
        // Base64 column decodes back to its bytes.
        assertEquals(listOf("cct HIGHEST [1, 2]", "flg VERY_LOW null"),
            contexts.map { (it as TransportContext).run { "$backendName $priority ${extras?.toList()}" } })
    }

    @Test
    fun refreshesAdListsOnlyAfterASuccessfulFetch() {
        val ads = Base64.encodeToString("""{"Default":{"show":7,"click":4}}""".toByteArray(), 0)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("remote_ads_v2" to ads))
        // This is a marker value. After the failed fetch it must still read -1, which proves the
        // ad lists were not refreshed.
        DataManagers.showTimes = -1
        RemoteHelperListener.completeListener.onComplete(SettableTask<Any>().apply { setException(Exception()) })
        assertEquals(-1, DataManagers.showTimes)
        RemoteHelperListener.completeListener.onComplete(SettableTask<Any>().apply { setResult(true) })
        // Only the successful task makes the listener read remote_ads_v2, where show is 7.
        assertEquals(7, DataManagers.showTimes)
    }
}
