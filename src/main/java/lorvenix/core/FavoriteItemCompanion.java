package lorvenix.core;

import af.KSerializer;

public final class FavoriteItemCompanion {
    /**
     * Returns the shared serializer instance for FavoriteItem values.
     */
    public final KSerializer serializer() {
        return FavoriteItemSerializer.INSTANCE;
    }
}
