/*
 * Checks the symbol table's interning: which slot a symbol takes, and which string instance each
 * lookup returns.
 */
package com.facebook.appevents

import org.junit.Assert.*
import org.junit.Test

class FlushStatisticsTest {
    @Test
    fun internsSymbolsAndKeepsTheFirstOnCollision() {
        val table = FlushStatistics(16)
        val keys = listOf("\$ref", "@type")
        // Slots are picked by hash and 15; $ref and @type are present before any add.
        assertEquals(keys, keys.map { (table.result as Array<*>)[it.hashCode() and 15] })
        // "a" (hash 97) and "q" (hash 113) share slot 1 of 16.
        val a = table.addSymbol("xay", 1, 1, 97)
        // The first symbol in a slot is interned, so it is the very literal.
        assertSame("a", a)
        assertSame(a, table.addSymbol(charArrayOf('a'), 0, 1, 97))
        val q = table.addSymbol(charArrayOf('q'), 0, 1, 113)
        assertEquals("q", q)
        // A colliding symbol is not kept: it comes back as an equal but new string each time.
        assertNotSame("q", q)
        assertNotSame("q", table.addSymbol("xq", 1, 1, 113))
        assertSame(a, table.addSymbol("a", 0, 1, 97))
        // A whole buffer is interned as it is.
        assertSame("b", table.addSymbol(String(charArrayOf('b')), 0, 1, 98))
    }
}
