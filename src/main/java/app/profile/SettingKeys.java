/*
 * Creates six shared ComposableLambdaImpl wrappers for the network and IP page when the class
 * initializes. They cover the back and re-check icons, the privacy-note heading and text, an icon
 * drawn with a value read from the composer, and one ProfileActionButtons entry. Every field is
 * set once in the static block, so readers always see the finished wrappers.
 */
package app.profile;

public abstract class SettingKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl firstKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl thirdKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fourthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl fifthKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl sixthKey;

    static {
        PageContentLambda backIcon = PageContentLambda.NETWORK_BACK_ICON;
        // Each wrapper has a fixed key and tracking turned off; this one's body is
        // PageContentLambda index 12, the shared back-icon call.
        androidx.compose.runtime.internal.ComposableLambdaImpl firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-301029379, false, backIcon);
        firstKey = firstLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(2131295796, false, PageContentLambda.NETWORK_RECHECK_ICON);
        secondKey = secondLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2092470394, false, PageContentLambda.PRIVACY_NOTE_TITLE);
        thirdKey = thirdLambda;
        // fourthKey wraps index 10, the note that detection results stay on the device, and
        // thirdKey wraps its heading at index 11.
        androidx.compose.runtime.internal.ComposableLambdaImpl fourthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1691709661, false, PageContentLambda.NETWORK_PRIVACY_NOTE);
        fourthKey = fourthLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl fifthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1558122750, false, PageContentLambda.NETWORK_TINTED_ICON);
        fifthKey = fifthLambda;
        ProfileActionButtons networkAction = ProfileActionButtons.NETWORK_ACTION;
        // sixthKey is the only key here that runs a ProfileActionButtons body instead of a
        // PageContentLambda case.
        androidx.compose.runtime.internal.ComposableLambdaImpl sixthLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1067629532, false, networkAction);
        sixthKey = sixthLambda;
    }
}
