package lorvenix.core;

import af.KSerializer;

public final class GroupCardVerificationCompanion {
    /**
     * Returns the shared serializer instance for GroupCardVerification values.
     */
    public final KSerializer serializer() {
        return GroupCardVerificationSerializer.INSTANCE;
    }
}
