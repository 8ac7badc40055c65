// Stand-in for Google's datatransport (com.google.android.datatransport.runtime.scheduling.persistence): only the Function the app implements.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    public interface Function<T, U> {
        U apply(T input);
    }
}
