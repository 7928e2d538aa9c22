package lorvenix.core;

/**
 * Companion that exposes the generated serializer.
 */
public final class FileAckRequestCompanion {
    public final af.a_2 serializer() {
        // Returns the shared INSTANCE field; no serializer is built per call.
        return FileAckRequestSerializer.INSTANCE;
    }
}
