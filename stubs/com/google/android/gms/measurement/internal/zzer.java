// Stand-in for the Google Analytics measurement library (com.google.android.gms.measurement.internal.zzer): tells whether the device has a network.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class zzer {
    private final Context context;

    public zzer(Context context) {
        this.context = context;
    }

    /** True when the active network is connected. */
    public boolean zza() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
