package app.api

/** A comment on a moment, as the detail's comment list holds it (its rows cast it to MomentComment). */
typealias Comment = lorvenix.core.MomentComment
