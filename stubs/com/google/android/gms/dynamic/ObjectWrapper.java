// Stand-in for Google Play services (com.google.android.gms.dynamic.ObjectWrapper): wraps an object handed to an adapter.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    private final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static <T> T unwrap(ObjectWrapper<T> wrapper) {
        return wrapper == null ? null : wrapper.value;
    }
}
