package lorvenix.core;

import af.KSerializer;

public final class AccountCenterResponseCompanion {
    /**
     * Returns the shared serializer instance for AccountCenterResponse values.
     */
    public final KSerializer serializer() {
        return AccountCenterResponseSerializer.INSTANCE;
    }
}
