/*
 * Checks what ArrayIteratorKt's helpers log under the tag Ads, as read through ShadowLog. Each
 * entry is rendered as its priority and message, where 3 is debug, 4 is info and 5 is warn.
 */
package sandbox.kotlin.jvm.internal

import java.net.URLClassLoader
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

// Robolectric loads kotlin.* outside its sandbox, where android.util.Log is native: this loads a second
// ArrayIteratorKt in the sandbox to reach its Log (and is itself in no kotlin.* package).
@RunWith(RobolectricTestRunner::class)
class ArrayIteratorKtLogTest {
    private val ktName = "kotlin.jvm.internal.ArrayIteratorKt"
    /**
     * The loader reads from the place the class was loaded from and has the test's loader as
     * parent. For ktName alone it defines its own copy instead of asking the parent first, and
     * findLoadedClass keeps a second request from defining that copy twice.
     */
    private val kt = object : URLClassLoader(arrayOf(Class.forName(ktName).protectionDomain.codeSource.location), javaClass.classLoader) {
        override fun loadClass(n: String, resolve: Boolean): Class<*> =
            if (n == ktName) findLoadedClass(n) ?: findClass(n) else super.loadClass(n, resolve)
    }.loadClass(ktName)

    /**
     * Calls the first public method with that name with no receiver, which works because the
     * helpers are static.
     */
    private fun call(method: String, vararg args: Any?) = kt.methods.first { it.name == method }.invoke(null, *args)

    private fun logs() = ShadowLog.getLogsForTag("Ads").map { "${it.type} ${it.msg}" }

    @Test
    fun logsTestDeviceMessages() {
        for (prepend in listOf(true, false)) call("showTestDeviceMessage", RuntimeEnvironment.getApplication(), prepend)
        assertEquals("4 This request is sent from a test device.", logs()[0])
        assertTrue(logs()[1], logs()[1].matches(Regex("4 Use .*\\(Arrays.asList\\(\"[0-9A-F]{32}\"\\)\\) to get test ads on this device.")))
    }

    @Test
    fun reportsAdLoadFailuresButCode3() {
        call("logAdLoadFailure", 3, Exception(), "no fill")
        call("logAdLoadFailure", 2, Exception(), "net")
        // Code 3 gives only an info line and a debug line. Code 2 adds a warning with the message.
        assertEquals(listOf("4 Ad failed to load : 3", "3 no fill", "4 Ad failed to load : 2", "3 net", "5 net"), logs())
    }

    @Test
    fun reportsABadRegexAndTriesTheNext() {
        val json = JSONObject("""{"k":[{"including":["[","ca-"],"effective_ad_unit_id":"e"}]}""")
        assertEquals("e", call("findEffectiveAdUnitId", json, "ca-1", "k"))
        // The unparsable pattern "[" is reported in one warning, and the next pattern, ca-, still
        // matches.
        assertTrue(logs().single().startsWith("5 Exception in RtbAdapterMap.hasAtleastOneRegexMatch"))
    }
}
