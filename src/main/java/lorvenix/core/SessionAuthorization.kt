/*
 * Pairs an optional session owner with an optional token and gives the pair value equality. Two
 * instances are equal when both fields are equal. The hash is the owner hash times 31 plus the
 * token hash, with null counting as 0.
 */
package lorvenix.core

public class SessionAuthorization(
  public val owner: SessionOwner?,
  public val token: String?
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true;
    if (other !is SessionAuthorization) return false;
    val i = other as SessionAuthorization;
    if (owner != i.owner) return false;
    if (token != i.token) return false;
    return true;
  }

  public override fun hashCode(): Int {
    var result = (owner?.hashCode() ?: 0) * 31;
    result = result + (token?.hashCode() ?: 0);
    return result;
  }

  public override fun toString(): String {
    return "SessionAuthorization(owner=" + owner + ", token=" + token + ")";
  }
}
