package app.call

/** Where call audio plays. */
enum class AudioRoute { EARPIECE, SPEAKER, BLUETOOTH }
