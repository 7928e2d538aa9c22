/*
 * Immutable ShellEvent carrying one moment id; instances with the same momentId are equal and
 * share a hash, which is the id itself.
 */
package app.profile;

public final class MomentId implements ShellEvent {
    public final int momentId;

    public MomentId(int momentId) {
        this.momentId = momentId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MomentId)) {
            return false;
        }
        MomentId other = (MomentId) o;
        return momentId == other.momentId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(momentId);
    }

    @Override
    public final String toString() {
        // For example, id 12 prints Moment(momentId=12).
        return "Moment(momentId=" + momentId + ")";
    }
}
