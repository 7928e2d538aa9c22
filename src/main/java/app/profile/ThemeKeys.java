/*
 * Holds fifteen static ComposableLambdaImpl wrappers, created once when the class initializes.
 * Each pairs a fixed integer with a shared lambda instance. Twelve wrap PageContentLambda
 * instances, and three (onSurfaceKey, hoverKey and focusKey) wrap FriendListSections instances.
 * The class is abstract and declares only static fields, so callers read those fields and never
 * need an instance.
 */
package app.profile;

public abstract class ThemeKeys {
    /**
     * Despite the Key suffix, every field holds a composable lambda wrapper rather than a key
     * value. The integer key is the first constructor argument.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backgroundKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl disabledKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl errorKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl focusKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl hoverKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inverseKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onSurfaceKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl outlineKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pressedKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl scrimKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl surfaceKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tertiaryKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tonalKey;

    static {
        // Reading this static instance forces PageContentLambda to initialize first. If that
        // class's own initialization read a ThemeKeys field during this block, it would see null.
        PageContentLambda pageContentLambda = PageContentLambda.surfaceContent;
        // Every wrapper passes false as the second argument and its own fixed integer as the
        // first. The fifteen integers are all distinct, so no two fields share one.
        surfaceKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-354561145, false, pageContentLambda);
        // The first of the three fields backed by FriendListSections rather than
        // PageContentLambda.
        FriendListSections friendListSections = FriendListSections.onSurfaceContent;
        onSurfaceKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1556021606, false, friendListSections);
        PageContentLambda pageContentLambda2 = PageContentLambda.primaryContent;
        primaryKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1496180958, false, pageContentLambda2);
        PageContentLambda pageContentLambda3 = PageContentLambda.secondaryContent;
        secondaryKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(524155809, false, pageContentLambda3);
        PageContentLambda pageContentLambda4 = PageContentLambda.tertiaryContent;
        tertiaryKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(200147426, false, pageContentLambda4);
        PageContentLambda pageContentLambda5 = PageContentLambda.errorContent;
        errorKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-123860957, false, pageContentLambda5);
        PageContentLambda pageContentLambda6 = PageContentLambda.backgroundContent;
        backgroundKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-868467624, false, pageContentLambda6);
        PageContentLambda pageContentLambda7 = PageContentLambda.outlineContent;
        outlineKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1003110735, false, pageContentLambda7);
        PageContentLambda pageContentLambda8 = PageContentLambda.inverseContent;
        inverseKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1512975316, false, pageContentLambda8);
        PageContentLambda pageContentLambda9 = PageContentLambda.scrimContent;
        scrimKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(829617488, false, pageContentLambda9);
        PageContentLambda pageContentLambda10 = PageContentLambda.tonalContent;
        tonalKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1368509332, false, pageContentLambda10);
        // hoverKey and focusKey are the other two FriendListSections-backed fields, declared next
        // to each other here.
        FriendListSections friendListSections2 = FriendListSections.hoverContent;
        hoverKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-248043439, false, friendListSections2);
        FriendListSections friendListSections3 = FriendListSections.focusContent;
        focusKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2017515053, false, friendListSections3);
        // pressedKey and disabledKey go back to PageContentLambda instances after the two
        // FriendListSections entries above.
        PageContentLambda pageContentLambda11 = PageContentLambda.pressedContent;
        pressedKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2130970088, false, pageContentLambda11);
        PageContentLambda pageContentLambda12 = PageContentLambda.disabledContent;
        disabledKey = new androidx.compose.runtime.internal.ComposableLambdaImpl(1279261401, false, pageContentLambda12);
    }
}
