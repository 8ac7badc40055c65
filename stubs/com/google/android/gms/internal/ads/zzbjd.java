// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbjd): a flag with a key and a default, read from preferences.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public final class zzbjd<T> {
    public final String zza;
    public final T zzb;

    public zzbjd(String key, T defaultValue) {
        zza = key;
        zzb = defaultValue;
    }

    /** The stored value when the preferences hold one of the default's type, else the default. */
    @SuppressWarnings("unchecked")
    public T zzd(SharedPreferences preferences) {
        if (preferences == null) {
            return zzb;
        }
        Object value = preferences.getAll().get(zza);
        if (value != null && zzb.getClass().isInstance(value)) {
            return (T) value;
        }
        return zzb;
    }
}
