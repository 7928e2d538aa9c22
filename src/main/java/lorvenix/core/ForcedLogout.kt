/*
 * Holds a session owner, reason and details; toString leaves out details.
 */
package lorvenix.core

class ForcedLogout(
    val owner: SessionOwner,
    val reason: String?,
    val details: String?
) : Marked {
    override fun toString(): String = "ForcedLogout(owner=$owner, reason=$reason)"
}
