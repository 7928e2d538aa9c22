package lorvenix.core

import kotlinx.serialization.json.JsonObject

/** One ChatEventItem of a list response, kept as the server's JSON object: no caller reads its fields. */
typealias ChatEventItem = JsonObject
