/*
 * Forwards the call unchanged and returns whatever serializer QrResolveRequest.Companion supplies.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class QrResolveRequestCompanion {
  public final KSerializer serializer() {
    return QrResolveRequest.Companion.serializer();
  }
}
