package app.profile;

/**
 * Holds the theme keys. Each one pairs a fixed int with its default content. onSurface, hover and
 * focus take their default from FriendListSections, and all others take it from PageContentLambda.
 */
public abstract class ThemeKeys {
    public static final d2.g_2 backgroundKey;
    public static final d2.g_2 disabledKey;
    public static final d2.g_2 errorKey;
    public static final d2.g_2 focusKey;
    public static final d2.g_2 hoverKey;
    public static final d2.g_2 inverseKey;
    public static final d2.g_2 onSurfaceKey;
    public static final d2.g_2 outlineKey;
    public static final d2.g_2 pressedKey;
    public static final d2.g_2 primaryKey;
    public static final d2.g_2 scrimKey;
    public static final d2.g_2 secondaryKey;
    public static final d2.g_2 surfaceKey;
    public static final d2.g_2 tertiaryKey;
    public static final d2.g_2 tonalKey;

    static {
        PageContentLambda pageContentLambda = PageContentLambda.surfaceContent;
        surfaceKey = new d2.g_2(-354561145, pageContentLambda, false);
        FriendListSections friendListSections = FriendListSections.onSurfaceContent;
        onSurfaceKey = new d2.g_2(-1556021606, friendListSections, false);
        PageContentLambda pageContentLambda2 = PageContentLambda.primaryContent;
        primaryKey = new d2.g_2(1496180958, pageContentLambda2, false);
        PageContentLambda pageContentLambda3 = PageContentLambda.secondaryContent;
        secondaryKey = new d2.g_2(524155809, pageContentLambda3, false);
        PageContentLambda pageContentLambda4 = PageContentLambda.tertiaryContent;
        tertiaryKey = new d2.g_2(200147426, pageContentLambda4, false);
        PageContentLambda pageContentLambda5 = PageContentLambda.errorContent;
        errorKey = new d2.g_2(-123860957, pageContentLambda5, false);
        PageContentLambda pageContentLambda6 = PageContentLambda.backgroundContent;
        backgroundKey = new d2.g_2(-868467624, pageContentLambda6, false);
        PageContentLambda pageContentLambda7 = PageContentLambda.outlineContent;
        outlineKey = new d2.g_2(1003110735, pageContentLambda7, false);
        PageContentLambda pageContentLambda8 = PageContentLambda.inverseContent;
        inverseKey = new d2.g_2(1512975316, pageContentLambda8, false);
        PageContentLambda pageContentLambda9 = PageContentLambda.scrimContent;
        scrimKey = new d2.g_2(829617488, pageContentLambda9, false);
        PageContentLambda pageContentLambda10 = PageContentLambda.tonalContent;
        tonalKey = new d2.g_2(-1368509332, pageContentLambda10, false);
        FriendListSections friendListSections2 = FriendListSections.hoverContent;
        hoverKey = new d2.g_2(-248043439, friendListSections2, false);
        FriendListSections friendListSections3 = FriendListSections.focusContent;
        focusKey = new d2.g_2(-2017515053, friendListSections3, false);
        PageContentLambda pageContentLambda11 = PageContentLambda.pressedContent;
        pressedKey = new d2.g_2(-2130970088, pageContentLambda11, false);
        PageContentLambda pageContentLambda12 = PageContentLambda.disabledContent;
        disabledKey = new d2.g_2(1279261401, pageContentLambda12, false);
    }
}
