/*
 * Holds a QR payload string and prints it under a shorter label.
 */
package app.feed

data class QrPayload(
    val payload: String,
) {
    override fun toString(): String = "Qr(payload=$payload)"
}
