/*
 * Holds three boolean flags, blocked, following and canManageBlock, as an immutable serializable
 * value. Changes go through copy$default, which returns a new instance. When decoding, the mask
 * constructor reads any absent flag as false. equals, hashCode and toString cover all three flags.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class PublicProfileRelationship {
    public static final PublicProfileRelationshipCompanion Companion = new PublicProfileRelationshipCompanion();
    public final boolean blocked;
    public final boolean following;
    public final boolean canManageBlock;

    // Deserialization constructor: each mask bit tells whether the matching field was present
    public PublicProfileRelationship(int mask, boolean blocked, boolean following, boolean canManageBlock) {
        // Example: mask 5 (binary 101) keeps blocked and canManageBlock from the arguments and
        // forces following to false, whatever was passed.
        if ((mask & 1) == 0) {
            this.blocked = false;
        } else {
            this.blocked = blocked;
        }
        if ((mask & 2) == 0) {
            this.following = false;
        } else {
            this.following = following;
        }
        if ((mask & 4) == 0) {
            this.canManageBlock = false;
            return;
        }
        this.canManageBlock = canManageBlock;
    }

    public PublicProfileRelationship(boolean blocked, boolean following, boolean canManageBlock) {
        this.blocked = blocked;
        this.following = following;
        this.canManageBlock = canManageBlock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicProfileRelationship)) {
            return false;
        }
        PublicProfileRelationship that = (PublicProfileRelationship) obj;
        if (this.blocked != that.blocked) {
            return false;
        }
        return this.following == that.following && this.canManageBlock == that.canManageBlock;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as (h(blocked)*31 + h(following))*31 + h(canManageBlock). Boolean
        // hashes are 1231 for true and 1237 for false, so all false gives 1237*993 = 1228341.
        // Objects.hashCode on the boxed flag gives the same value as Boolean.hashCode.
        int hash = (Boolean.hashCode(this.blocked) * 31 + java.util.Objects.hashCode(this.following)) * 31;
        return Boolean.hashCode(this.canManageBlock) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PublicProfileRelationship(blocked=");
        sb.append(this.blocked);
        sb.append(", following=");
        sb.append(this.following);
        sb.append(", canManageBlock=");
        sb.append(this.canManageBlock);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A set mask bit means keep the source value: bit 1 for blocked, bit 2 for following.
     * canManageBlock is always carried over. Example: copy$default(r, true, true, 2) sets blocked
     * to true and keeps r.following.
     */
    public static PublicProfileRelationship copy$default(PublicProfileRelationship publicProfileRelationship, boolean blocked, boolean following, int mask) {
        if ((mask & 1) != 0) {
            blocked = publicProfileRelationship.blocked;
        }
        if ((mask & 2) != 0) {
            following = publicProfileRelationship.following;
        }
        boolean canManageBlock = publicProfileRelationship.canManageBlock;
        publicProfileRelationship.getClass();
        return new PublicProfileRelationship(blocked, following, canManageBlock);
    }
}
