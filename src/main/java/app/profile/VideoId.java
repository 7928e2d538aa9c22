/*
 * Immutable ShellEvent carrying one video id; two instances are equal exactly when videoId
 * matches, and the hash is that id.
 */
package app.profile;

public final class VideoId implements ShellEvent {
    public final int videoId;

    public VideoId(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoId)) {
            return false;
        }
        VideoId other = (VideoId) o;
        return videoId == other.videoId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(videoId);
    }

    @Override
    public final String toString() {
        // For example, id 42 prints Video(videoId=42).
        return "Video(videoId=" + videoId + ")";
    }
}
