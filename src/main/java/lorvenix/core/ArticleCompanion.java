/*
 * Returns the ArticleSerializer singleton, which kotlinx.serialization uses for Article values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleCompanion {
    public final KSerializer serializer() {
        return ArticleSerializer.INSTANCE;
    }
}
