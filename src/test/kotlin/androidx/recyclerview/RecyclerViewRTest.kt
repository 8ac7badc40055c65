/*
 * Robolectric checks of byte packing and trace sections, and of RecyclerView building its layout
 * manager from XML attributes.
 */
package androidx.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class RecyclerViewRTest {
    @Test
    fun readsWritesLittleEndianAndPairsTraceSections() {
        val bytes = ByteArray(6)
        // Only the low four bytes are written, least significant first from offset 1; the leading
        // 0x1 is dropped and 0x84 lands as the signed byte -124.
        `R$dimen`.zzd(bytes, 0x1_8403_0201L, 1)
        assertArrayEquals(byteArrayOf(0, 1, 2, 3, -124, 0), bytes)
        // Reading back gives the four bytes as an unsigned value, not a sign-extended negative
        // one.
        assertEquals(0x8403_0201L, `R$dimen`.zzb(bytes, 1))
        // zza opens a trace section that zzb then closes, which moves it to the previous sections.
        `R$dimen`.zza("fragment")
        assertEquals("fragment", ShadowTrace.getCurrentSections().peekLast())
        `R$dimen`.zzb()
        assertEquals(listOf("fragment"), ShadowTrace.getPreviousSections().toList())
    }

    @Test
    fun recyclerViewReadsItsStyleable() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.layoutManager, "GridLayoutManager")
            .addAttribute(R.attr.spanCount, "3")
            .addAttribute(android.R.attr.orientation, "horizontal")
            .build()
        // The short class name is resolved in RecyclerView's own package.
        val manager = RecyclerView(RuntimeEnvironment.getApplication(), attrs).layoutManager as GridLayoutManager
        assertEquals(3 to RecyclerView.HORIZONTAL, manager.spanCount to manager.orientation)
    }
}
