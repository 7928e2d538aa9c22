/*
 * Returns ArticleCommentPageResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleCommentPageResponseCompanion {
  public final KSerializer serializer() {
    return ArticleCommentPageResponseSerializer.INSTANCE;
  }
}
