/*
 * Immutable value holding four device counts (total, trusted, blocked and active), built from
 * decoded input. Equality, hashing and text all use the four fields in that order.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class DeviceSummary {
  public static final DeviceSummaryCompanion Companion = new DeviceSummaryCompanion();
  public final int total;
  public final int trusted;
  public final int blocked;
  public final int active;

  // Bits in seen mark the fields present in the decoded input; missing ones default to 0.
  public DeviceSummary(int seen, int total, int trusted, int blocked, int active) {
    // For example, seen = 5 (bits 1 and 4) keeps total and blocked and sets trusted and active to
    // 0.
    if ((seen & 1) == 0) {
      this.total = 0;
    } else {
      this.total = total;
    }
    if ((seen & 2) == 0) {
      this.trusted = 0;
    } else {
      this.trusted = trusted;
    }
    if ((seen & 4) == 0) {
      this.blocked = 0;
    } else {
      this.blocked = blocked;
    }
    if ((seen & 8) == 0) {
      this.active = 0;
    } else {
      this.active = active;
    }
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeviceSummary)) return false;
    DeviceSummary that = (DeviceSummary) other;
    if (this.total != that.total) return false;
    if (this.trusted != that.trusted) return false;
    if (this.blocked != that.blocked) return false;
    if (this.active != that.active) return false;
    return true;
  }

  @Override public int hashCode() {
    // Folds the fields as ((total*31 + trusted)*31 + blocked)*31 + active, so total=1 with the
    // rest 0 gives 29791.
    int result = Integer.hashCode(this.total) * 31;
    // Objects.hashCode boxes the int and yields the int itself, just as Integer.hashCode does.
    result = (result + java.util.Objects.hashCode(this.trusted)) * 31;
    result = (result + java.util.Objects.hashCode(this.blocked)) * 31;
    return Integer.hashCode(this.active) + result;
  }

  @Override public String toString() {
    return new StringBuilder("DeviceSummary(total=").append(this.total).append(", trusted=").append(this.trusted).append(", blocked=").append(this.blocked).append(", active=").append(this.active).append(")").toString();
  }
}
