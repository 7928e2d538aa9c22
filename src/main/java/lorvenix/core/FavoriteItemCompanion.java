/*
 * Returns the FavoriteItemSerializer singleton, which kotlinx.serialization uses for FavoriteItem
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FavoriteItemCompanion {
    public final KSerializer serializer() {
        return FavoriteItemSerializer.INSTANCE;
    }
}
