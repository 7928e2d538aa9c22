/*
 * A serializable request that carries one flag, allDevices. The mask constructor is used when
 * decoding, and the plain constructor builds requests in code. equals and hashCode depend only on
 * that flag.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class LogoutRequest {
    public static final LogoutRequestCompanion Companion = new LogoutRequestCompanion();
    public final boolean allDevices;

    // Deserialization constructor: mask bit 0 tells whether allDevices was present
    public LogoutRequest(int mask, boolean allDevices) {
        // Example: mask 0 gives allDevices false even when true was passed in.
        if ((mask & 1) == 0) {
            this.allDevices = false;
            return;
        }
        this.allDevices = allDevices;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LogoutRequest) && this.allDevices == ((LogoutRequest) obj).allDevices;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.allDevices);
    }

    @Override
    public final String toString() {
        return "LogoutRequest(allDevices=" + this.allDevices + ")";
    }

    public LogoutRequest(boolean allDevices) {
        this.allDevices = allDevices;
    }
}
