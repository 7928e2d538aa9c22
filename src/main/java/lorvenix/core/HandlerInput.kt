package lorvenix.core

/** What an [ItemHandler] is handed: the item's id and the action asked for. */
data class HandlerInput(val id: Int, val action: String)
