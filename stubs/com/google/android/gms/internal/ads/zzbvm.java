// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.internal.ads.zzbvm): the mediation callback a failed adapter load is reported to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface zzbvm {
    void zzx(AdError error) throws RemoteException;

    void zzw(int code, String message) throws RemoteException;

    void zzg(int code) throws RemoteException;
}
