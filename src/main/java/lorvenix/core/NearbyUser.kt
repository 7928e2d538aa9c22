package lorvenix.core

import kotlinx.serialization.json.JsonObject

/** One NearbyUser of a list response, kept as the server's JSON object: no caller reads its fields. */
typealias NearbyUser = JsonObject
