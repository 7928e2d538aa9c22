/*
 * Returns TokenSetSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TokenSetCompanion {
  public final KSerializer serializer() {
    return TokenSetSerializer.INSTANCE;
  }
}
