/*
 * Carries one call-quality report for kotlinx.serialization. Only deviceId is required; the three
 * state strings fall back to "unknown", reconnectCount falls back to 0, and each measured metric
 * stays null when not supplied.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
public data class CallQualityRequest(
  public val deviceId: String,
  public val connectionState: String = "unknown",
  public val networkType: String = "unknown",
  public val audioRoute: String = "unknown",
  public val rttMs: Double? = null,
  public val jitterMs: Double? = null,
  public val packetLossPct: Double? = null,
  public val bytesSent: Long? = null,
  public val bytesReceived: Long? = null,
  public val videoWidth: Int? = null,
  public val videoHeight: Int? = null,
  public val videoFps: Double? = null,
  public val reconnectCount: Int = 0,
) {
  public companion object
}
