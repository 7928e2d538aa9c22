/*
 * Returns SiteAnnouncementSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class SiteAnnouncementCompanion {
  public final KSerializer serializer() {
    return SiteAnnouncementSerializer.INSTANCE;
  }
}
