// Stand-in for ZXing's GenericGF (the real one keeps these members private): the Galois field GF(2^n) with exp/log tables.
package com.google.zxing.common.reedsolomon;

public final class GenericGF {
    // x^8 + x^4 + x^3 + x^2 + 1, generator base 0.
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(0x011D, 256, 0);
    // x^8 + x^5 + x^3 + x^2 + 1, generator base 1.
    public static final GenericGF DATA_MATRIX_FIELD_256 = new GenericGF(0x012D, 256, 1);

    // expTable[i] = alpha^i; logTable[alpha^i] = i (logTable[0] is unused).
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GenericGFPoly zero;

    /**
     * primitive: the field's irreducible polynomial as bits (e.g. 0x011D); size: 2^n; generatorBase:
     * the exponent of the first root of generator polynomials.
     */
    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Multiply by alpha (x); reduce by the primitive polynomial when the degree reaches n.
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    /** The product of a and b in the field. */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
