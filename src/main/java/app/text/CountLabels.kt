package app.text

/** A count after its label, as the moment card's buttons show it: ("评论 ", 3) gives "评论 3". */
fun formatCountLabel(count: Int, prefix: String): String = prefix + count
