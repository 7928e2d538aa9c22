/*
 * Returns SiteAnnouncementActionRequestSerializer.INSTANCE as the kotlinx serializer for this
 * value type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class SiteAnnouncementActionRequestCompanion {
  public final KSerializer serializer() {
    return SiteAnnouncementActionRequestSerializer.INSTANCE;
  }
}
