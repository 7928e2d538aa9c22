/*
 * Returns the GroupHubTopicSerializer singleton, which kotlinx.serialization uses for
 * GroupHubTopic values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubTopicCompanion {
    public final KSerializer serializer() {
        return GroupHubTopicSerializer.INSTANCE;
    }
}
