/*
 * Pairs a value with a label, and value is a JVM field.
 */
package lorvenix.core

data class VisibilityScopeOption(
	@JvmField val value: String,
	val label: String,
)
