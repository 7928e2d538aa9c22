/*
 * Returns the ArticleActionRequestSerializer singleton, which kotlinx.serialization uses for
 * ArticleActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleActionRequestCompanion {
    public final KSerializer serializer() {
        return ArticleActionRequestSerializer.INSTANCE;
    }
}
