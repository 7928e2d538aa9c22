/*
 * Returns MomentPublishRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentPublishRequestCompanion {
  public final KSerializer serializer() {
    return MomentPublishRequestSerializer.INSTANCE;
  }
}
