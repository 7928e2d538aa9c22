/*
 * Wraps three PageContentLambda constants in ComposableLambdaImpl instances once, when the class
 * initializes, so every caller shares the same three objects. They are index 2 (back icon), index
 * 1 (refresh icon) and index 0 (favorites search hint).
 */
package app.profile;

public abstract class DialogKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdKey;

    static {
        PageContentLambda backIcon = PageContentLambda.FAVORITES_BACK_ICON;
        // The integer is this wrapper's fixed key, false makes it untracked, and the
        // PageContentLambda supplies the body that runs when the wrapper is invoked.
        androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(449823475, false, backIcon);
        firstKey = firstLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1989773745, false, PageContentLambda.FAVORITES_REFRESH_ICON);
        secondKey = secondLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1227887737, false, PageContentLambda.SEARCH_FAVORITES_HINT);
        thirdKey = thirdLambda;
    }
}
