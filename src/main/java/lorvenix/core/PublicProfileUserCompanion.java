/*
 * Returns PublicProfileUserSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class PublicProfileUserCompanion {
  public final KSerializer serializer() {
    return PublicProfileUserSerializer.INSTANCE;
  }
}
