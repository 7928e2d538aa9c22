/*
 * Holds optional client, app, partner, redirect and scope details with status, message and error
 * text; ok and needsConsent default to true, and both lists default to empty.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = NativeOAuthResponseSerializer::class)
public data class NativeOAuthResponse(
  public val ok: Boolean = true,
  public val status: String? = null,
  @SerialName("clientId")
  public val clientId: String? = null,
  @SerialName("appName")
  public val appName: String? = null,
  @SerialName("appLogoUrl")
  public val appLogoUrl: String? = null,
  @SerialName("partnerName")
  public val partnerName: String? = null,
  public val redirectUri: String? = null,
  public val scope: List<String> = emptyList(),
  @SerialName("scopeLabels")
  public val scopeLabels: List<String> = emptyList(),
  public val needsConsent: Boolean = true,
  public val redirectUrl: String? = null,
  public val message: String? = null,
  public val error: String? = null,
) {
  public companion object {
    /**
     * Thirteen slots, one per property, in order; indexes 7 and 8, scope and scopeLabels, hold
     * string list serializers built on first use. PUBLICATION lets racing threads each run the
     * initializer, while all of them see the first value stored.
     */
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(String.serializer())
      },
      lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(String.serializer())
      },
      null,
      null,
      null,
      null
    )
  }
}
