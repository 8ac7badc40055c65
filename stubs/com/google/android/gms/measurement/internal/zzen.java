// Stand-in for the Google Analytics measurement library (com.google.android.gms.measurement.internal.zzen): receives the outcome of an upload.
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public interface zzen {
    void zza(String appId, int responseCode, Throwable error, byte[] body, Map<String, List<String>> headers);
}
