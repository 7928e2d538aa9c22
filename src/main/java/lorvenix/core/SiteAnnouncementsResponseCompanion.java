/*
 * Returns SiteAnnouncementsResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class SiteAnnouncementsResponseCompanion {
  public final KSerializer serializer() {
    return SiteAnnouncementsResponseSerializer.INSTANCE;
  }
}
