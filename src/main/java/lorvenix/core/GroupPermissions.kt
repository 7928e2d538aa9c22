package lorvenix.core

/** A member's group permissions by name ("content", "approve", "kick" …), as the callers read them. */
typealias GroupPermissions = Map<String, Boolean>
