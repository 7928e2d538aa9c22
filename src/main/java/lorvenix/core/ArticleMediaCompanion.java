/*
 * Returns the ArticleMediaSerializer singleton, which kotlinx.serialization uses for ArticleMedia
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleMediaCompanion {
    public final KSerializer serializer() {
        return ArticleMediaSerializer.INSTANCE;
    }
}
