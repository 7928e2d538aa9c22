package lorvenix.core

import kotlinx.serialization.json.JsonObject

/** One GroupDocument of a list response, kept as the server's JSON object: no caller reads its fields. */
typealias GroupDocument = JsonObject
