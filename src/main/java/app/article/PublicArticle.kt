package app.article

/** The public article the home-screen widget shows (parsed by app.util.parsePublicArticle). */
data class PublicArticle(val id: Int, val title: String)
