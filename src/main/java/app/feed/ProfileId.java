/*
 * Value wrapper around an int id whose equality, hash and text form depend only on that id. Two
 * ProfileId(5) instances compare equal and print Profile(id=5).
 */
package app.feed;


public final class ProfileId {
    public final int id;

    public ProfileId(int i) {
        this.id = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileId) && this.id == ((ProfileId) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Profile(id=" + this.id + ")";
    }
}
