package app.chat

/**
 * The relay CallManager2 takes: the voice API's signal route (CallSession2.send, whose reference
 * MessageSendReference.kt holds under the name ActionResolver2, left out with CallSession2).
 */
typealias MessageSendReference = transport.RelaySignaler
