package androidx.recyclerview;

import android.os.Trace;

import com.google.android.gms.internal.ads.zzave;

/**
 * Helpers for reading and writing four-byte little-endian values and for paired trace sections.
 */
public final class R$dimen {
    // Reads four bytes starting at offset as an unsigned little-endian int.
    public static long zzb(byte[] bytes, int offset) {
        // Widening to long keeps the result non-negative; for example bytes 01 02 03 04 give
        // 0x04030201.
        return (((long) (bytes[offset + 3] & 0xff)) << 24) | ((long) (bytes[offset] & 0xff)) | (((long) (bytes[offset + 1] & 0xff)) << 8) | (((long) (bytes[offset + 2] & 0xff)) << 16);
    }

    public static void zza(String sectionName) {
        // zza and zzb use the same guard, so each begin is matched by an end on the same thread.
        if (zzave.zza >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    public static void zzb() {
        if (zzave.zza >= 18) {
            Trace.endSection();
        }
    }

    // Writes the low four bytes of value at offset in little-endian order.
    public static void zzd(byte[] bytes, long value, int offset) {
        // Bits above the low 32 of value are dropped.
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) ((int) (value & 255));
            value >>= 8;
        }
    }
}
