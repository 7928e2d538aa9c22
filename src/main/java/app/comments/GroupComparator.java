/*
 * Orders ArticleMedia items by getSortOrder in ascending order through compareValues, which places
 * null before any non-null value.
 */
package app.comments;

import java.util.Comparator;

import lorvenix.core.ArticleMedia;

public final class GroupComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ArticleMedia) obj).getSortOrder(), ((ArticleMedia) obj2).getSortOrder());
    }
}
