/*
 * Holds four public content counts as an immutable serializable value. The mask constructor fills
 * any absent count with 0. publicTotal is stored as given, not summed from the other three, so
 * equals and hashCode treat it as a separate field.
 */
package lorvenix.core;

import kotlinx.serialization.Serializable;

@Serializable
public final class PublicProfileStats {
    public static final PublicProfileStatsCompanion Companion = new PublicProfileStatsCompanion();
    public final int publicMoments;
    public final int publicVideos;
    public final int publicGroupPosts;
    public final int publicTotal;

    // Deserialization constructor: each mask bit tells whether the matching field was present
    public PublicProfileStats(int mask, int publicMoments, int publicVideos, int publicGroupPosts, int publicTotal) {
        // Example: mask 9 (binary 1001) keeps publicMoments and publicTotal and sets publicVideos
        // and publicGroupPosts to 0.
        if ((mask & 1) == 0) {
            this.publicMoments = 0;
        } else {
            this.publicMoments = publicMoments;
        }
        if ((mask & 2) == 0) {
            this.publicVideos = 0;
        } else {
            this.publicVideos = publicVideos;
        }
        if ((mask & 4) == 0) {
            this.publicGroupPosts = 0;
        } else {
            this.publicGroupPosts = publicGroupPosts;
        }
        if ((mask & 8) == 0) {
            this.publicTotal = 0;
            return;
        }
        this.publicTotal = publicTotal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicProfileStats)) {
            return false;
        }
        PublicProfileStats that = (PublicProfileStats) obj;
        return this.publicMoments == that.publicMoments && this.publicVideos == that.publicVideos && this.publicGroupPosts == that.publicGroupPosts && this.publicTotal == that.publicTotal;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so counts (1, 2, 3, 6) hash to
        // ((1*31+2)*31+3)*31+6 = 31812. Large counts wrap around in int arithmetic without error.
        int hash = Integer.hashCode(this.publicMoments) * 31;
        int withVideos = (hash + java.util.Objects.hashCode(this.publicVideos)) * 31;
        int withGroupPosts = (withVideos + java.util.Objects.hashCode(this.publicGroupPosts)) * 31;
        return Integer.hashCode(this.publicTotal) + withGroupPosts;
    }

    @Override
    public final String toString() {
        StringBuilder g = new StringBuilder("PublicProfileStats(publicMoments=").append(this.publicMoments).append(", publicVideos=").append(this.publicVideos).append(", publicGroupPosts=");
        g.append(this.publicGroupPosts);
        g.append(", publicTotal=");
        g.append(this.publicTotal);
        g.append(")");
        return g.toString();
    }
}
