/*
 * Builds nine shared ComposableLambdaImpl wrappers for the my-content screens when the class
 * initializes. Six wrap PageContentLambda constants: the back, publish and refresh icons, then the
 * moments, works and articles titles. Three wrap ProfileActionButtons constants. Each static field
 * is assigned once in the static block, so the wrappers exist before any field can be read and
 * every reader gets the same instance. The class is abstract and holds only these fields.
 */
package app.profile;

public abstract class MenuKeys {
    /**
     * Field order follows the assignments below, not the PageContentLambda index order: firstKey
     * wraps index 6, secondKey index 4 and thirdKey index 3.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fourthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fifthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl sixthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl seventhKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl eighthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl ninthKey;

    static {
        PageContentLambda backIcon = PageContentLambda.MY_CONTENT_BACK_ICON;
        // The first argument is this wrapper's fixed key, false marks it untracked, and the third
        // argument is the body run when the wrapper is invoked.
        androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1606273352, false, backIcon);
        firstKey = firstLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-666683201, false, PageContentLambda.MY_CONTENT_PUBLISH_ICON);
        secondKey = secondLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1224667264, false, PageContentLambda.MY_CONTENT_REFRESH_ICON);
        thirdKey = thirdLambda;
        // fourthKey wraps index 8, which renders 我的动态 (my moments); fifthKey wraps index 5 (我的作品)
        // and sixthKey wraps index 7 (我的文章).
        androidx.compose.runtime.internal.ComposableLambdaImpl fourthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(329939925, false, PageContentLambda.MY_MOMENTS_TITLE);
        fourthKey = fourthLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl fifthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1218726924, false, PageContentLambda.MY_WORKS_TITLE);
        fifthKey = fifthLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl sixthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1866954381, false, PageContentLambda.MY_ARTICLES_TITLE);
        sixthKey = sixthLambda;
        // The last three keys wrap ProfileActionButtons constants instead of PageContentLambda
        // ones. The same androidx.compose.runtime.internal.ComposableLambdaImpl constructor takes both.
        ProfileActionButtons primaryAction = ProfileActionButtons.MY_CONTENT_ACTION;
        // seventhKey takes the primary action; eighthKey and ninthKey take the secondary and
        // tertiary ones, in that order.
        androidx.compose.runtime.internal.ComposableLambdaImpl seventhLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1931301672, false, primaryAction);
        seventhKey = seventhLambda;
        ProfileActionButtons secondaryAction = ProfileActionButtons.MY_CONTENT_SECONDARY_ACTION;
        androidx.compose.runtime.internal.ComposableLambdaImpl eighthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-978900911, false, secondaryAction);
        eighthKey = eighthLambda;
        ProfileActionButtons tertiaryAction = ProfileActionButtons.MY_CONTENT_TERTIARY_ACTION;
        androidx.compose.runtime.internal.ComposableLambdaImpl ninthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-75576975, false, tertiaryAction);
        ninthKey = ninthLambda;
    }
}
