/*
 * Returns GroupInviteLinksResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupInviteLinksResponseCompanion {
  public final KSerializer serializer() {
    return GroupInviteLinksResponseSerializer.INSTANCE;
  }
}
