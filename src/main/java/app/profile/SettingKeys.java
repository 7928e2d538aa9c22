package app.profile;

/**
 * Keys for the network page: the back and recheck icons, the privacy note title and text, the
 * tinted icon and one action button. Each is built once when the class loads.
 */
public abstract class SettingKeys {
    public static final d2.g_2 firstKey;
    public static final d2.g_2 secondKey;
    public static final d2.g_2 thirdKey;
    public static final d2.g_2 fourthKey;
    public static final d2.g_2 fifthKey;
    public static final d2.g_2 sixthKey;

    static {
        PageContentLambda backIcon = PageContentLambda.NETWORK_BACK_ICON;
        d2.g_2 firstLambda = new d2.g_2(-301029379, backIcon, false);
        firstKey = firstLambda;
        d2.g_2 secondLambda = new d2.g_2(2131295796, PageContentLambda.NETWORK_RECHECK_ICON, false);
        secondKey = secondLambda;
        d2.g_2 thirdLambda = new d2.g_2(-2092470394, PageContentLambda.PRIVACY_NOTE_TITLE, false);
        thirdKey = thirdLambda;
        d2.g_2 fourthLambda = new d2.g_2(-1691709661, PageContentLambda.NETWORK_PRIVACY_NOTE, false);
        fourthKey = fourthLambda;
        d2.g_2 fifthLambda = new d2.g_2(-1558122750, PageContentLambda.NETWORK_TINTED_ICON, false);
        fifthKey = fifthLambda;
        ProfileActionButtons networkAction = ProfileActionButtons.NETWORK_ACTION;
        d2.g_2 sixthLambda = new d2.g_2(-1067629532, networkAction, false);
        sixthKey = sixthLambda;
    }
}
