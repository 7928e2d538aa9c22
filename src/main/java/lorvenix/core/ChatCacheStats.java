/*
 * Immutable pair of a message count and a byte total, whose equality, hash code and text all come
 * from both fields.
 */
package lorvenix.core;

/**
 * Cache statistics.
 *
 * @property messageCount The number of cached messages.
 * @property bytes The total bytes of cached messages.
 */
public final class ChatCacheStats {
    public final int messageCount;
    public final long bytes;

    /**
     * Takes bytes first and messageCount second, the reverse of the field order; two int arguments
     * given in field order still compile, since an int widens to long.
     */
    public ChatCacheStats(long bytes, int messageCount) {
        this.messageCount = messageCount;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatCacheStats)) {
            return false;
        }
        ChatCacheStats that = (ChatCacheStats) other;
        if (this.messageCount != that.messageCount) {
            return false;
        }
        return this.bytes == that.bytes;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(messageCount);
        // Example: messageCount 2 and bytes 10 give 2 * 31 + 10 = 72.
        result = (result * 31) + Long.hashCode(bytes);
        return result;
    }

    @Override
    public final String toString() {
        return "ChatCacheStats(messageCount=" + messageCount + ", bytes=" + bytes + ")";
    }
}
