// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdError): code, message and domain of an ad error.
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";

    // Read directly by the mediation forwarders.
    public final int zza;
    public final String zzb;
    public final String zzc;

    public AdError(int code, String message, String domain) {
        zza = code;
        zzb = message;
        zzc = domain;
    }

    public int getCode() {
        return zza;
    }

    public String getMessage() {
        return zzb;
    }

    public String getDomain() {
        return zzc;
    }

    /** The error in the form handed on to mediation callbacks; here the error itself. */
    public AdError zza() {
        return this;
    }

    @Override
    public String toString() {
        return "{ Code: " + zza + ", Message: " + zzb + ", Domain: " + zzc + " }";
    }
}
