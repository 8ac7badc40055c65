// Stand-in for androidx.constraintlayout.core.Cache (no served ConstraintLayout has zze): keeps measurement zzap values by key.
package androidx.constraintlayout.core;

import com.google.android.gms.internal.measurement.zzap;

import java.util.HashMap;
import java.util.Map;

public class Cache {
    private final Map<String, zzap> values = new HashMap<>();

    public void zze(String key, zzap value) {
        values.put(key, value);
    }

    public zzap get(String key) {
        return values.get(key);
    }
}
