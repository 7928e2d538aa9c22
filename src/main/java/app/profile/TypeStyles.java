/*
 * Static holder of eight composable lambdas, built once at class initialization. Each wraps a
 * PageContentLambda, ProfileActionButtons or ProfileLabelLambda singleton in a
 * ComposableLambdaImpl with a fixed numeric key. ButtonEffect passes styleHeadline to t3_2.h in
 * its non-zero modes, so whatever that field wraps is what appears there.
 */
package app.profile;

public abstract class TypeStyles {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleTitle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleBody;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleCaption;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleLabel;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleButton;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleOverline;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleHeadline;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl styleSubtitle;

    static {
        PageContentLambda backDefault = PageContentLambda.backDefault;
        // styleTitle wraps PageContentLambda.backDefault, and styleBody wraps
        // ProfileActionButtons.changeButton.
        styleTitle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1414607124, false, backDefault);
        ProfileActionButtons changeButton = ProfileActionButtons.changeButton;
        styleBody = new androidx.compose.runtime.internal.ComposableLambdaImpl(707199802, false, changeButton);
        ProfileLabelLambda profileInfo = ProfileLabelLambda.profileInfo;
        // styleCaption and styleLabel wrap ProfileLabelLambda.profileInfo and bio.
        styleCaption = new androidx.compose.runtime.internal.ComposableLambdaImpl(980035582, false, profileInfo);
        ProfileLabelLambda bio = ProfileLabelLambda.bio;
        styleLabel = new androidx.compose.runtime.internal.ComposableLambdaImpl(213533557, false, bio);
        PageContentLambda birthdayHint = PageContentLambda.birthdayHint;
        // styleButton, styleOverline and styleSubtitle wrap the PageContentLambda entries
        // birthdayHint, locationLabel and privacyLabel.
        styleButton = new androidx.compose.runtime.internal.ComposableLambdaImpl(-787522314, false, birthdayHint);
        PageContentLambda locationLabel = PageContentLambda.locationLabel;
        styleOverline = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1788578185, false, locationLabel);
        ProfileActionButtons cancelEditButton = ProfileActionButtons.cancelEditButton;
        // styleHeadline wraps ProfileActionButtons.cancelEditButton, which is the content
        // ButtonEffect draws for non-zero modes.
        styleHeadline = new androidx.compose.runtime.internal.ComposableLambdaImpl(31139023, false, cancelEditButton);
        PageContentLambda privacyLabel = PageContentLambda.privacyLabel;
        styleSubtitle = new androidx.compose.runtime.internal.ComposableLambdaImpl(-21517142, false, privacyLabel);
    }
}
