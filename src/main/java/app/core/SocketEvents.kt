package app.core

import lorvenix.core.Marked

/** The chat socket is open and authenticated: what waits in the outbox can go now. */
object CallJoinEvent : Marked

/** The chat socket is closed or lost. */
object CallStopEvent : Marked
