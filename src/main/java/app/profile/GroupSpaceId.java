/*
 * Immutable ShellEvent naming a post inside a group; two instances are equal only when both
 * groupId and postId match.
 */
package app.profile;

public final class GroupSpaceId implements ShellEvent {
    public final int groupId;
    public final int postId;

    public GroupSpaceId(int groupId, int postId) {
        this.groupId = groupId;
        this.postId = postId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupSpaceId)) {
            return false;
        }
        GroupSpaceId other = (GroupSpaceId) o;
        if (groupId != other.groupId) {
            return false;
        }
        return postId == other.postId;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × groupId + postId, with int overflow wrapping. For example, groupId 2
        // and postId 5 give 67, while the swapped pair 5 and 2 gives 157.
        int hash = Integer.hashCode(groupId) * 31;
        return Integer.hashCode(postId) + hash;
    }

    @Override
    public final String toString() {
        return "GroupSpace(groupId=" + groupId + ", postId=" + postId + ")";
    }
}
