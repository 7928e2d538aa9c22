/*
 * Returns ArticleCommentSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleCommentCompanion {
  public final KSerializer serializer() {
    return ArticleCommentSerializer.INSTANCE;
  }
}
