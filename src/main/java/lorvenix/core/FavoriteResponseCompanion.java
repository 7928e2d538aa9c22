/*
 * Returns FavoriteResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FavoriteResponseCompanion {
  public final KSerializer serializer() {
    return FavoriteResponseSerializer.INSTANCE;
  }
}
