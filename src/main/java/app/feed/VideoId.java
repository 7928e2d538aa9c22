/*
 * Value wrapper around an int video id whose equality and hash depend only on the id. For id 7,
 * toString yields Video(id=7).
 */
package app.feed;


public final class VideoId {
    public final int id;

    public VideoId(int i) {
        this.id = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VideoId) && this.id == ((VideoId) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "Video(id=" + this.id + ")";
    }
}
