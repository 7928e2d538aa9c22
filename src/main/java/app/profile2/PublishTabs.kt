/*
 * Maps a feed channel to its ordered list of visibility options.
 */
package app.profile2

/**
 * Only "circle" leaves out friends; every other channel, unknown ones included, gets four options.
 */
fun publishTabsFor(channel: String): List<String> = when (channel) {
  "circle" -> listOf("public", "fans", "group")
  else -> listOf("friends", "fans", "group", "public")
}
