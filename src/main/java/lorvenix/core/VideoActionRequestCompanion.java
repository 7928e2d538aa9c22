/*
 * Returns VideoActionRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoActionRequestCompanion {
  public final KSerializer serializer() {
    return VideoActionRequestSerializer.INSTANCE;
  }
}
