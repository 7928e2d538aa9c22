/*
 * Wraps an int moment id as a value whose equals, hashCode and toString use only that int.
 */
package app.feed;

public final class MomentId {
    public final int id;

    public MomentId(int i) {
        this.id = i;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another MomentId can match, so an ArticleId or GroupId holding the same number is
        // never equal to it.
        if (!(other instanceof MomentId)) {
            return false;
        }
        MomentId momentId = (MomentId) other;
        return this.id == momentId.id;
    }

    public int hashCode() {
        return Integer.hashCode(this.id);
    }

    public String toString() {
        return "Moment(id=" + this.id + ")";
    }
}
