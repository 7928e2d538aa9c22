/*
 * Returns the GroupHubAnnouncementSerializer singleton, which kotlinx.serialization uses for
 * GroupHubAnnouncement values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubAnnouncementCompanion {
    public final KSerializer serializer() {
        return GroupHubAnnouncementSerializer.INSTANCE;
    }
}
