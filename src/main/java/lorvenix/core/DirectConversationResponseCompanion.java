package lorvenix.core;

/**
 * Companion that exposes the generated serializer.
 */
public final class DirectConversationResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns the shared INSTANCE field; no serializer is built per call.
        return DirectConversationResponseSerializer.INSTANCE;
    }
}
