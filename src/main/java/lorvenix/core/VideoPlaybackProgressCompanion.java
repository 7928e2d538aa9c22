/*
 * Forwards the call unchanged and returns whatever serializer VideoPlaybackProgress.Companion
 * supplies.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoPlaybackProgressCompanion {
  public final KSerializer serializer() {
    return VideoPlaybackProgress.Companion.serializer();
  }
}
