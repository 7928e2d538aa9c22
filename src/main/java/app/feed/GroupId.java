/*
 * Wraps an int group id so that two instances with the same number are equal and hash alike.
 */
package app.feed;

public final class GroupId {
    public final int id;

    public GroupId(int i) {
        this.id = i;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupId)) {
            return false;
        }
        return this.id == ((GroupId) other).id;
    }

    public int hashCode() {
        return Integer.hashCode(this.id);
    }

    public String toString() {
        // Id 3 prints as "Group(id=3)".
        return "Group(id=" + this.id + ")";
    }
}
