package app.comments;

import java.util.Comparator;

import lorvenix.core.ArticleMedia;

/**
 * Orders ArticleMedia by sortOrder. Any other argument type fails the cast.
 */
public final class GroupComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return t4.c_2.a(((ArticleMedia) obj).sortOrder, ((ArticleMedia) obj2).sortOrder);
    }
}
