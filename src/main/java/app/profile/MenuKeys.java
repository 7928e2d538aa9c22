package app.profile;

/**
 * Keys for the my-content page: the back, publish and refresh icons, three titles and three action
 * buttons. Each pairs a fixed integer with a shared instance created at class load.
 */
public abstract class MenuKeys {
    public static final d2.g_2 firstKey;
    public static final d2.g_2 secondKey;
    public static final d2.g_2 thirdKey;
    public static final d2.g_2 fourthKey;
    public static final d2.g_2 fifthKey;
    public static final d2.g_2 sixthKey;
    public static final d2.g_2 seventhKey;
    public static final d2.g_2 eighthKey;
    public static final d2.g_2 ninthKey;

    static {
        PageContentLambda backIcon = PageContentLambda.MY_CONTENT_BACK_ICON;
        d2.g_2 firstLambda = new d2.g_2(1606273352, backIcon, false);
        firstKey = firstLambda;
        d2.g_2 secondLambda = new d2.g_2(-666683201, PageContentLambda.MY_CONTENT_PUBLISH_ICON, false);
        secondKey = secondLambda;
        d2.g_2 thirdLambda = new d2.g_2(-1224667264, PageContentLambda.MY_CONTENT_REFRESH_ICON, false);
        thirdKey = thirdLambda;
        d2.g_2 fourthLambda = new d2.g_2(329939925, PageContentLambda.MY_MOMENTS_TITLE, false);
        fourthKey = fourthLambda;
        d2.g_2 fifthLambda = new d2.g_2(1218726924, PageContentLambda.MY_WORKS_TITLE, false);
        fifthKey = fifthLambda;
        d2.g_2 sixthLambda = new d2.g_2(1866954381, PageContentLambda.MY_ARTICLES_TITLE, false);
        sixthKey = sixthLambda;
        // The last three keys wrap ProfileActionButtons constants instead of PageContentLambda
        // ones. The same d2.g_2 constructor takes both.
        ProfileActionButtons primaryAction = ProfileActionButtons.MY_CONTENT_ACTION;
        d2.g_2 seventhLambda = new d2.g_2(1931301672, primaryAction, false);
        seventhKey = seventhLambda;
        ProfileActionButtons secondaryAction = ProfileActionButtons.MY_CONTENT_SECONDARY_ACTION;
        d2.g_2 eighthLambda = new d2.g_2(-978900911, secondaryAction, false);
        eighthKey = eighthLambda;
        ProfileActionButtons tertiaryAction = ProfileActionButtons.MY_CONTENT_TERTIARY_ACTION;
        d2.g_2 ninthLambda = new d2.g_2(-75576975, tertiaryAction, false);
        ninthKey = ninthLambda;
    }
}
