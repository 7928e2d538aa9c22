/*
 * Wraps an int article id as a value whose equals, hashCode and toString depend only on that int.
 */
package app.feed;

public final class ArticleId {
    public final int id;

    public ArticleId(int i) {
        this.id = i;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleId)) {
            return false;
        }
        ArticleId articleId = (ArticleId) other;
        return this.id == articleId.id;
    }

    public int hashCode() {
        return Integer.hashCode(this.id);
    }

    public String toString() {
        // For id 7 this yields "Article(id=7)".
        return "Article(id=" + this.id + ")";
    }
}
