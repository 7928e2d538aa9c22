package app.model

/** The state of a connection, as the text shown at the end of the field that edits it. */
class ConnectionState(val label: String)
