/*
 * Returns VideoManageResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoManageResponseCompanion {
  public final KSerializer serializer() {
    return VideoManageResponseSerializer.INSTANCE;
  }
}
