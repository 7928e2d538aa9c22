package app.join

/** One question of a group's join form. */
data class JoinQuestion(val id: String, val title: String, val required: Boolean)
