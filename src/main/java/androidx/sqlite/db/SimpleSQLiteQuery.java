/*
 * Packs many unrelated roles into one class: each constructor sets $r8$classId and fills the two
 * Object fields mQuery and mBindArgs, whose types depend on which constructor ran. Methods cast
 * those fields to the types their role expects, so calling a method on an instance built by a
 * different constructor fails with a ClassCastException. The roles include a SQL query with
 * positional arguments (getSql, bindTo), a Reed-Solomon encoder whose generator polynomials are
 * cached by degree (buildGenerator feeding encode), a two-list builder finished by zzc, ad-loading
 * callbacks and a handler that posts work.
 */
package androidx.sqlite.db;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import androidx.constraintlayout.core.Cache;

import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzahc;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdkm;
import com.google.android.gms.internal.ads.zzdkn;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzeef;
import com.google.android.gms.internal.ads.zzefn;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbi;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzgll;
import com.google.android.gms.internal.ads.zzgln;
import com.google.android.gms.internal.ads.zzmf;
import com.google.android.gms.internal.ads.zzwl;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzbf;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.tasks.zzx;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.GenericGFPoly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery, CustomEventBannerListener, zzfmj, MediationAdLoadCallback, zzalj, zzdkn, zzbf {
    /**
     * Set by every constructor but read only by zza(Object), where 4 makes the call return at once
     * and any other value forwards the stored pair to zzda.zzf.
     */
    public int $r8$classId;
    /**
     * Second role-specific value: bind arguments, the generator cache, a list, a listener or a
     * helper, depending on the constructor; being final, the cache and list roles grow their list
     * in place rather than replacing it.
     */
    public final Object mBindArgs;
    /**
     * First role-specific value, such as the SQL text, the GenericGF field, a list or a Handler;
     * the zzkd constructor leaves it null.
     */
    public Object mQuery;

    // The handler is only kept when there is a listener to post to.
    public SimpleSQLiteQuery(Handler handler, zzdq listener) {
        this.$r8$classId = 6;
        // zzg tests this field for null, so when no listener is given zzg never posts anything.
        this.mQuery = listener == null ? null : handler;
        this.mBindArgs = listener;
    }

    /**
     * Role used by zza(zzap), which stores its argument in the cache under this key.
     */
    public SimpleSQLiteQuery(Cache cache, String key) {
        this.$r8$classId = 11;
        this.mBindArgs = cache;
        this.mQuery = key;
    }

    public SimpleSQLiteQuery(CustomEventAdapter adapter, MediationBannerListener listener) {
        this.$r8$classId = 1;
        this.mQuery = adapter;
        this.mBindArgs = listener;
    }

    /**
     * Role used by onFailure: the holder supplies the adapter class name for logging and the
     * callback receives the error.
     */
    public SimpleSQLiteQuery(zzbwf adapterHolder, zzbvm callback) {
        this.$r8$classId = 3;
        this.mBindArgs = adapterHolder;
        this.mQuery = callback;
    }

    public SimpleSQLiteQuery(zzcz source, zzahc value) {
        this.$r8$classId = 5;
        this.mQuery = source;
        this.mBindArgs = value;
    }

    /**
     * Same field layout as the zzahc role, but zza(Object) returns early for classId 4, so this
     * zzmf value is never cast to zzahc there.
     */
    public SimpleSQLiteQuery(zzcz source, zzmf value) {
        this.$r8$classId = 4;
        this.mQuery = source;
        this.mBindArgs = value;
    }

    /**
     * Role used by zza(boolean, Context, zzdbp), which reads the owner's version and the adapter's
     * wrapper.
     */
    public SimpleSQLiteQuery(zzefn owner, zzeef adapter) {
        this.$r8$classId = 7;
        this.mQuery = owner;
        this.mBindArgs = adapter;
    }

    public SimpleSQLiteQuery(zzkd target) {
        this.$r8$classId = 12;
        this.mBindArgs = target;
    }

    public SimpleSQLiteQuery(String name, zzwl value) {
        this.$r8$classId = 10;
        this.mQuery = name;
        this.mBindArgs = value;
    }

    /**
     * A String[] is also an Object[], so bindTo can cast and bind these arguments as strings just
     * as it does for the Object[] role.
     */
    public SimpleSQLiteQuery(String query, String[] bindArgs) {
        this.$r8$classId = 9;
        this.mQuery = query;
        this.mBindArgs = bindArgs;
    }

    /**
     * List-builder role: zza(zzgln) appends to mQuery, zzb(zzgln) to mBindArgs, and zzc wraps
     * both. A capacity of 0 yields the immutable Collections.emptyList(), so adding to that list
     * throws UnsupportedOperationException.
     */
    public SimpleSQLiteQuery(int queryCapacity, int bindArgsCapacity) {
        this.$r8$classId = 8;
        this.mQuery = queryCapacity == 0 ? Collections.emptyList() : new ArrayList<>(queryCapacity);
        this.mBindArgs = bindArgsCapacity == 0 ? Collections.emptyList() : new ArrayList<>(bindArgsCapacity);
    }

    // Starts the generator cache with the constant polynomial 1.
    public SimpleSQLiteQuery(GenericGF field) {
        this.$r8$classId = 13;
        this.mQuery = field;
        // Entry i of this list is the generator of degree i, so entry 0 is the constant 1 and
        // buildGenerator appends higher degrees in order.
        this.mBindArgs = new ArrayList<>();
        ((List) this.mBindArgs).add(new GenericGFPoly(field, new int[]{1}));
    }

    /**
     * A null bindArgs means the query has no parameters, and bindTo then binds nothing.
     */
    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        this.$r8$classId = 0;
        this.mQuery = query;
        this.mBindArgs = bindArgs;
    }

    public SimpleSQLiteQuery(String query) {
        this(query, (Object[]) null);
    }

    @Override
    public final void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        Object[] args = (Object[]) this.mBindArgs;
        if (args != null) {
            int length = args.length;
            int position = 0;
            // SQLite parameters are numbered from 1, so index is incremented before each bind:
            // args[0] binds to parameter 1 and args[2] to parameter 3.
            int index = 0;
            while (position < length) {
                index++;
                Object arg = args[position];
                if (arg == null) {
                    supportSQLiteProgram.bindNull(index);
                } else if (arg instanceof byte[]) {
                    supportSQLiteProgram.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Float has no bind method of its own, so it is widened to double; Integer,
                    // Short and Byte likewise widen to long below.
                    supportSQLiteProgram.bindDouble(index, (double) ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    supportSQLiteProgram.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    supportSQLiteProgram.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    supportSQLiteProgram.bindLong(index, (long) ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    supportSQLiteProgram.bindLong(index, (long) ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    supportSQLiteProgram.bindLong(index, (long) ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    supportSQLiteProgram.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as integers, true binding 1 and false binding 0.
                    supportSQLiteProgram.bindLong(index, ((Boolean) arg).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, such as a Character, throws here; arguments earlier in the
                    // array have already been bound by then.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                position++;
            }
        }
    }

    public final GenericGFPoly buildGenerator(int degree) {
        // The generator of degree d is the product of (x + α^(generatorBase + i)) for i from 0 to
        // d - 1, where α^k is expTable[k]. When the cache only holds degree 0, a call for degree 2
        // builds degree 1 as x + α^base and then multiplies it by x + α^(base+1). A later call for
        // a degree already cached just returns the entry.
        if (degree >= ((List) this.mBindArgs).size()) {
            Object cachedGenerators = this.mBindArgs;
            // Starting from the highest cached generator means each new degree costs one
            // multiplication by a single linear factor.
            GenericGFPoly lastGenerator = (GenericGFPoly) ((List) cachedGenerators).get(((List) cachedGenerators).size() - 1);
            for (int size = ((List) this.mBindArgs).size(); size <= degree; size++) {
                GenericGF genericGF = (GenericGF) this.mQuery;
                GenericGFPoly factor = new GenericGFPoly(genericGF, new int[]{1, genericGF.expTable[(size - 1) + genericGF.generatorBase]});
                // These checks mirror GenericGFPoly multiplication, which is done inline here: a
                // product with a zero polynomial is the field's zero.
                if (!lastGenerator.field.equals(genericGF)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                } else if (lastGenerator.isZero() || factor.isZero()) {
                    lastGenerator = lastGenerator.field.zero;
                } else {
                    int[] coefficients = lastGenerator.coefficients;
                    int length = coefficients.length;
                    int[] factorCoefficients = factor.coefficients;
                    int factorLength = factorCoefficients.length;
                    int[] product = new int[((length + factorLength) - 1)];
                    for (int i = 0; i < length; i++) {
                        int coefficient = coefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            int target = i + j;
                            // Addition in a binary Galois field is XOR, so each partial product is
                            // accumulated into its coefficient slot with ^.
                            product[target] = lastGenerator.field.multiply(coefficient, factorCoefficients[j]) ^ product[target];
                        }
                    }
                    GenericGF productField = lastGenerator.field;
                    lastGenerator = new GenericGFPoly(productField, product);
                }
                ((List) this.mBindArgs).add(lastGenerator);
            }
        }
        // Returns the cached object itself, so callers share it with every later call for the same
        // degree.
        return (GenericGFPoly) ((List) this.mBindArgs).get(degree);
    }

    /**
     * The first length - ecBytes entries of toEncode are data and the last ecBytes entries are
     * overwritten with the error correction values. With length 10 and ecBytes 4, entries 0 to 5
     * are divided and the remainder fills entries 6 to 9.
     */
    public final void encode(int[] toEncode, int ecBytes) {
        if (ecBytes != 0) {
            int dataBytes = toEncode.length - ecBytes;
            // At least one data value is required; ecBytes equal to or larger than the array
            // length throws.
            if (dataBytes <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            }
            GenericGFPoly generator = buildGenerator(ecBytes);
            int[] infoCoefficients = new int[dataBytes];
            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
            // Multiplying by x^ecBytes shifts the data up by ecBytes places, leaving the low
            // positions free for the remainder.
            GenericGFPoly info = new GenericGFPoly((GenericGF) this.mQuery, infoCoefficients).multiplyByMonomial(ecBytes, 1);
            // Polynomial long division of info by generator; the remainder holds the error correction bytes.
            if (!info.field.equals(generator.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            if (generator.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            GenericGFPoly quotient = info.field.zero;
            int leadingTerm = generator.getCoefficient(generator.getDegree());
            GenericGF field = info.field;
            if (leadingTerm == 0) {
                throw new ArithmeticException();
            }
            // Since α^(size-1) equals 1, the inverse of α^k is α^(size-1-k). With size 256 and a
            // leading term whose log is 3, the inverse is expTable[252].
            int inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1];
            GenericGFPoly remainder = info;
            // Each pass scales the generator so its leading term cancels the remainder's, then
            // subtracts it, lowering the remainder's degree until it falls below the generator's.
            while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
                int degreeDifference = remainder.getDegree() - generator.getDegree();
                int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeadingTerm);
                GenericGFPoly term = generator.multiplyByMonomial(degreeDifference, scale);
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly monomial;
                if (scale == 0) {
                    monomial = field.zero;
                } else {
                    int[] monomialCoefficients = new int[degreeDifference + 1];
                    monomialCoefficients[0] = scale;
                    monomial = new GenericGFPoly(field, monomialCoefficients);
                }
                quotient = quotient.addOrSubtract(monomial);
                remainder = remainder.addOrSubtract(term);
            }
            int[] coefficients = remainder.coefficients;
            // The remainder can have fewer than ecBytes coefficients when its high terms vanish.
            // With ecBytes 4 and three coefficients, one zero is written at dataBytes and the
            // three coefficients follow it.
            int numZeroCoefficients = ecBytes - coefficients.length;
            for (int i = 0; i < numZeroCoefficients; i++) {
                toEncode[dataBytes + i] = 0;
            }
            System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
            return;
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    @Override
    public final String getSql() {
        // Returns the SQL text for the query roles; other roles store a non-String here and the
        // cast fails.
        return (String) this.mQuery;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            // Logs the adapter class name and error details, then notifies the callback three ways
            // in order; a RemoteException from any call is logged and the calls after it are
            // skipped.
            String canonicalName = ((zzbwf) this.mBindArgs).zza.getClass().getCanonicalName();
            int code = adError.zza;
            String message = adError.zzb;
            String domain = adError.zzc;
            zze.zzd(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
            ((zzbvm) this.mQuery).zzx(adError.zza());
            ((zzbvm) this.mQuery).zzw(adError.zza, adError.zzb);
            ((zzbvm) this.mQuery).zzg(adError.zza);
        } catch (RemoteException e) {
            zze.zzg("", e);
        }
    }

    @Override
    public final Cache zza(zzap zzap) {
        ((Cache) this.mBindArgs).zze((String) this.mQuery, zzap);
        // Returning the same cache after storing lets callers chain further writes.
        return (Cache) this.mBindArgs;
    }

    public final SimpleSQLiteQuery zzb(zzgln zzgln) {
        ((List) this.mBindArgs).add(zzgln);
        // Returns this so appends can be chained before zzc builds the result from both lists.
        return this;
    }

    public final zzgll zzc() {
        return new zzgll((List) this.mQuery, (List) this.mBindArgs);
    }

    public final void zzg(zzaz zzaz) {
        // The empty block only acquires and releases zzaz's monitor, so this waits while another
        // thread holds that lock.
        synchronized (zzaz) {
        }
        Handler handler = (Handler) this.mQuery;
        if (handler != null) {
            // The zzx task built from this instance and zzaz runs later on the handler's thread,
            // not on the caller's.
            handler.post(new zzx(this, zzaz));
        }
    }

    public final SimpleSQLiteQuery zza(zzgln zzgln) {
        ((List) this.mQuery).add(zzgln);
        return this;
    }

    @Override
    public final Object zza() {
        return ((zzbjd) this.mBindArgs).zzd(((zzbjj) this.mQuery).zze);
    }

    @Override
    public final void zza(Object obj) {
        switch (this.$r8$classId) {
            case 4:
                // Nothing to forward for this variant.
                return;
            default:
                ((zzda) obj).zzf((zzcz) this.mQuery, (zzahc) this.mBindArgs);
                return;
        }
    }

    @Override
    public final void zza(boolean enabled, Context context, zzdbp callback) {
        zzefn owner = (zzefn) this.mQuery;
        zzeef adapter = (zzeef) this.mBindArgs;
        try {
            ((zzfbi) adapter.zzb).zzs(enabled);
            int version = ((zzcgz) owner.zzc).zzc;
            zzbjd<Integer> minimumVersion = zzbjl.zzau;
            // Below the minimum version read through the zzbjl.zzau setting, the context-free zzh
            // call is used; otherwise zzL receives the context wrapped in an ObjectWrapper.
            if (version < zzbet.zza.zzd.zzc(minimumVersion).intValue()) {
                zzfbi wrapper = (zzfbi) adapter.zzb;
                try {
                    wrapper.zza.zzh();
                } catch (Throwable e) {
                    // Wrapping every throwable in zzfaw lets the single outer catch handle
                    // failures from both branches alike.
                    throw new zzfaw(e);
                }
            } else {
                zzfbi wrapper = (zzfbi) adapter.zzb;
                try {
                    wrapper.zza.zzL(new ObjectWrapper<>(context));
                } catch (Throwable e) {
                    throw new zzfaw(e);
                }
            }
        } catch (zzfaw e) {
            zze.zzh("Cannot show interstitial.");
            // Logs, then rethrows the original cause inside a zzdkm; sneakyThrow lets this
            // checked-or-not exception escape a method that declares none.
            throw sneakyThrow(new zzdkm(e.getCause()));
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
