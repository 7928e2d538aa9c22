/*
 * Immutable ShellEvent identifying one message in a conversation; equality requires both
 * conversationId and messageId to match.
 */
package app.profile;

public final class MessageId implements ShellEvent {
    public final int conversationId;
    public final int messageId;

    public MessageId(int conversationId, int messageId) {
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageId)) {
            return false;
        }
        MessageId other = (MessageId) o;
        // conversationId is checked first and returns false early, so messageId is only compared
        // when the conversations match.
        if (conversationId != other.conversationId) {
            return false;
        }
        return messageId == other.messageId;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × conversationId + messageId, wrapping on overflow; for example,
        // conversation 3 and message 4 give 97.
        int hash = Integer.hashCode(conversationId) * 31;
        return Integer.hashCode(messageId) + hash;
    }

    @Override
    public final String toString() {
        return "Message(conversationId=" + conversationId + ", messageId=" + messageId + ")";
    }
}
