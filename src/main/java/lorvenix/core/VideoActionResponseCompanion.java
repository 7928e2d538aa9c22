/*
 * Returns VideoActionResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoActionResponseCompanion {
  public final KSerializer serializer() {
    return VideoActionResponseSerializer.INSTANCE;
  }
}
