/*
 * Returns VideoPlayEventRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoPlayEventRequestCompanion {
  public final KSerializer serializer() {
    return VideoPlayEventRequestSerializer.INSTANCE;
  }
}
