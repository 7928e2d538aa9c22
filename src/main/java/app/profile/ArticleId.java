/*
 * Immutable ShellEvent carrying one article id with value equality: two instances are equal
 * exactly when their articleId matches, and hashCode is that id.
 */
package app.profile;

public final class ArticleId implements ShellEvent {
    public final int articleId;

    public ArticleId(int articleId) {
        this.articleId = articleId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArticleId)) {
            return false;
        }
        ArticleId other = (ArticleId) o;
        return articleId == other.articleId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(articleId);
    }

    @Override
    public final String toString() {
        // For example, id 7 prints Article(articleId=7).
        return "Article(articleId=" + articleId + ")";
    }
}
