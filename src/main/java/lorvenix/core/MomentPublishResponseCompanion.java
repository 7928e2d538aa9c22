/*
 * Returns MomentPublishResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentPublishResponseCompanion {
  public final KSerializer serializer() {
    return MomentPublishResponseSerializer.INSTANCE;
  }
}
