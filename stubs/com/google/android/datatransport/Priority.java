// Stand-in for Google's datatransport (com.google.android.datatransport): how urgently an event is sent.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
