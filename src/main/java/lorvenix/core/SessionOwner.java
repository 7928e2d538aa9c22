/*
 * Immutable pair of an int user id and a long generation, equal only when both match. The
 * constructor takes generation first and userId second, the reverse of the order in toString.
 */
package lorvenix.core;

public final class SessionOwner {
    public final int userId;

    public SessionOwner(long generation, int userId) {
        this.userId = userId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionOwner)) {
            return false;
        }
        SessionOwner sessionOwner = (SessionOwner) obj;
        return this.userId == sessionOwner.userId && this.generation == sessionOwner.generation;
    }

    @Override
    public final int hashCode() {
        int userId = this.userId;
        int hash = userId * 31;
        long generation = this.generation;
        // Adds userId * 31 to the long folded as its high word XOR its low word, the same fold
        // Long.hashCode uses. Example: userId 2 and generation 5 give 62 + 5 = 67; a generation of
        // 1L << 32 folds to 1.
        return hash + ((int) (generation ^ (generation >>> 32)));
    }

    @Override
    public final String toString() {
        return "SessionOwner(userId=" + this.userId + ", generation=" + this.generation + ")";
    }

    public final long generation;
}
