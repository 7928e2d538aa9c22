package app.model

/** The feed channel a moment is published to ("circle" or the friends feed); it decides the visibility options offered. */
class ChannelInfo(val channel: String)
