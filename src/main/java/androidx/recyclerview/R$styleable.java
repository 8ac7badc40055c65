/*
 * Supplies the attribute id array that RecyclerView styling is read with, plus the position of
 * each attribute within that array, so code reading styled attributes can use these constants as
 * indexes into it.
 */
package androidx.recyclerview;

public final class R$styleable {
    /**
     * The order of ids here must match the index constants below: RecyclerView_layoutManager is 8,
     * so it picks the ninth entry, and inserting or reordering an id would shift what every later
     * constant reads.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969172, 2130969488, 2130969538, 2130969549};

    // Indexes into RecyclerView, read by the RecyclerView library.
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
