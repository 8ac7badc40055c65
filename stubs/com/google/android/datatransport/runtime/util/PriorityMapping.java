// Stand-in for Google's datatransport (com.google.android.datatransport.runtime.util): Priority from its stored number.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    /** 0 = DEFAULT, 1 = VERY_LOW, 2 = HIGHEST; any other value throws IllegalArgumentException. */
    public static Priority valueOf(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
