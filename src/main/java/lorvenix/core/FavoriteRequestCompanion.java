/*
 * Returns FavoriteRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FavoriteRequestCompanion {
  public final KSerializer serializer() {
    return FavoriteRequestSerializer.INSTANCE;
  }
}
