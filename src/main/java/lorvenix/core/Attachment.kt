package lorvenix.core

/** A file picked to go with a message or post, by its content Uri. */
data class Attachment(val uri: String)
