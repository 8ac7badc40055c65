/*
 * Checks that GetCountry.isRussia detects Russia from each of six sources on its own: network
 * country, SIM country, network operator code, the stored country, and two forms of the default
 * locale.
 */
package com.system.android.ss.http

import android.telephony.TelephonyManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetCountryTest {
    @Test
    fun russiaFromAnySource() {
        val phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        Locale.setDefault(Locale.US)
        GetCountry.country = "US"
        // Each setter switches one source to Russia on true and back to a neutral value on false,
        // so each check sees only one Russian source. The operator 25001 starts with 250, the
        // mobile country code for Russia.
        val sources = listOf<(Boolean) -> Unit>(
            { phone.setNetworkCountryIso(if (it) "ru" else "us") },
            { phone.setSimCountryIso(if (it) "RU" else "") },
            { phone.setNetworkOperator(if (it) "25001" else "2") },
            { GetCountry.country = if (it) "ru" else "US" },
            { Locale.setDefault(if (it) Locale("en", "RU") else Locale.US) },
            { Locale.setDefault(if (it) Locale("ru") else Locale.US) },
        )
        val found = sources.map { set ->
            set(true)
            // also resets the source after reading it, so the next entry starts from neutral
            // values.
            GetCountry.isRussia().also { set(false) }
        }
        assertEquals(List(6) { true }, found)
        // With every source reset the answer is false, so the neutral values do not count as
        // Russia.
        assertEquals(false, GetCountry.isRussia())
    }
}
