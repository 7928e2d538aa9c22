/*
 * Returns GroupSummarySerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSummaryCompanion {
  public final KSerializer serializer() {
    return GroupSummarySerializer.INSTANCE;
  }
}
