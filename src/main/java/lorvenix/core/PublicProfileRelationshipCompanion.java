package lorvenix.core;

import kotlinx.serialization.KSerializer;

/**
 * Returns the PublicProfileRelationshipSerializer singleton, which kotlinx.serialization uses for
 * PublicProfileRelationship values.
 */
public final class PublicProfileRelationshipCompanion {
    public final KSerializer serializer() {
        return PublicProfileRelationshipSerializer.INSTANCE;
    }
}
