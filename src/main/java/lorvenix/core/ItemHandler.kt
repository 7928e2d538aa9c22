package lorvenix.core

/** Handles one item event of a list. */
fun interface ItemHandler {
    fun handle(input: HandlerInput): Any?
}
