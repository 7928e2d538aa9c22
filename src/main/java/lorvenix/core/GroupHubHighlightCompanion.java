/*
 * Returns GroupHubHighlightSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubHighlightCompanion {
  public final KSerializer serializer() {
    return GroupHubHighlightSerializer.INSTANCE;
  }
}
