/*
 * Returns FavoriteListResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FavoriteListResponseCompanion {
  public final KSerializer serializer() {
    return FavoriteListResponseSerializer.INSTANCE;
  }
}
