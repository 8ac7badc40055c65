// Stand-in for Google's datatransport (com.google.android.datatransport.runtime): a backend name, priority and extras, as a value.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;
import java.util.Arrays;
import java.util.Objects;

public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    private TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        return new Builder().setPriority(Priority.DEFAULT);
    }

    public String getBackendName() {
        return backendName;
    }

    /** May be null. */
    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        return backendName.equals(other.backendName)
                && Arrays.equals(extras, other.extras)
                && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    @Override
    public String toString() {
        // The extras appear here only as a byte count, and the third field is left out when they
        // are null. The datatransport class prints the extras in Base64 and always shows three
        // fields.
        return "TransportContext(" + backendName + ", " + priority
                + (extras == null ? "" : ", " + extras.length + " bytes of extras") + ")";
    }

    public static final class Builder {
        private String backendName;
        private byte[] extras;
        private Priority priority;

        private Builder() {
        }

        public Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            backendName = name;
            return this;
        }

        public Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        /** Throws IllegalStateException when no backend name was set. */
        public TransportContext build() {
            if (backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new TransportContext(backendName, extras, priority);
        }
    }
}
