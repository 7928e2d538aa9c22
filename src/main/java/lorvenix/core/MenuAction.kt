package lorvenix.core

/** One entry of a menu; choosing it hands [value] to the menu's callback. */
data class MenuAction(val value: String)
