/*
 * Returns ArticleActionResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ArticleActionResponseCompanion {
  public final KSerializer serializer() {
    return ArticleActionResponseSerializer.INSTANCE;
  }
}
