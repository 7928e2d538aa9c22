/*
 * Immutable pair of a conversation id and a message id, compared by value. One constructor takes
 * both ids directly; the other accepts them from decoding only when both presence bits are set.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class MessageReadRequest {
  public static final MessageReadRequestCompanion Companion = new MessageReadRequestCompanion();
  public final int conversationId;
  public final int messageId;

  public MessageReadRequest(int conversationId, int messageId) {
    this.conversationId = conversationId;
    this.messageId = messageId;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof MessageReadRequest))
      return false; 
    MessageReadRequest that = (MessageReadRequest)other;
    // Both ids must match, and the first difference returns false.
    return (this.conversationId != that.conversationId) ? false : ((this.messageId != that.messageId) ? false : true);
  }

  public int hashCode() {
    // For example, conversationId=2 and messageId=5 hash to 2*31 + 5 = 67.
    return Integer.hashCode(this.conversationId) * 31 + Integer.hashCode(this.messageId);
  }

  public String toString() {
    return "MessageReadRequest(conversationId=" + this.conversationId + ", messageId=" + this.messageId + ")";
  }

  // Both fields are required; the missing-field call always throws.
  public MessageReadRequest(int seen, int conversationId, int messageId) {
    // A seen value of 1 or 2 fails this test, since the masked value is not 3. Any higher bits are
    // ignored.
    if (0x3 != (seen & 0x3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, MessageReadRequestSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.conversationId = conversationId;
    this.messageId = messageId;
  }
}
