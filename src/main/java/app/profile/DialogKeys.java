package app.profile;

/**
 * Each key pairs a fixed integer with one shared PageContentLambda constant. All keys are created
 * once, when the class is first loaded.
 */
public abstract class DialogKeys {
    public static final d2.g_2 firstKey;
    public static final d2.g_2 secondKey;
    public static final d2.g_2 thirdKey;

    static {
        PageContentLambda backIcon = PageContentLambda.FAVORITES_BACK_ICON;
        d2.g_2 firstLambda = new d2.g_2(449823475, backIcon, false);
        firstKey = firstLambda;
        d2.g_2 secondLambda = new d2.g_2(-1989773745, PageContentLambda.FAVORITES_REFRESH_ICON, false);
        secondKey = secondLambda;
        d2.g_2 thirdLambda = new d2.g_2(-1227887737, PageContentLambda.SEARCH_FAVORITES_HINT, false);
        thirdKey = thirdLambda;
    }
}
