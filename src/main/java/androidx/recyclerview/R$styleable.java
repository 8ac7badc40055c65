package androidx.recyclerview;

public final class R$styleable {
    /**
     * Entries are read by position, so reordering them shifts every attribute index.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969172, 2130969488, 2130969538, 2130969549};
}
