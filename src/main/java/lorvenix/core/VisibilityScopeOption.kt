package lorvenix.core

data class VisibilityScopeOption(
	val value: String,
	val label: String,
)
