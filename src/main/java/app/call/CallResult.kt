/*
 * Pairs a call availability status with an optional detail text.
 */
package app.call

import call.CallAvailabilityStatus

data class CallResult(val status: CallAvailabilityStatus, val detail: String?)
