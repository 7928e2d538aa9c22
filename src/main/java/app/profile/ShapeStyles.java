/*
 * Static holder of eleven composable lambdas, each built once when the class initializes. Each
 * wraps a ProfileLabelLambda or ProfileActionButtons singleton in a ComposableLambdaImpl with a
 * fixed numeric key and false as the second argument. Callers share these instances. What each
 * field draws is decided by the singleton it wraps, not by the field's name.
 */
package app.profile;

public abstract class ShapeStyles {
    /**
     * All fields are final and assigned only in the static block below, so once the class is
     * loaded, each holds its wrapper.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shapeSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shapeMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shapeLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shapeExtraSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shapeFull;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorPrimary;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorSecondary;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorTertiary;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorSurface;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorError;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl colorOutline;

    static {
        // Reading these singletons triggers initialization of ProfileLabelLambda and
        // ProfileActionButtons if they have not been loaded yet.
        ProfileLabelLambda back = ProfileLabelLambda.back;
        // shapeSmall wraps ProfileLabelLambda.back, shapeMedium wraps shareProfile, shapeLarge
        // wraps refresh, shapeExtraSmall wraps moreActions and shapeFull wraps fallback.
        shapeSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(1191822466, false, back);
        ProfileLabelLambda shareProfile = ProfileLabelLambda.shareProfile;
        shapeMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(1313205113, false, shareProfile);
        ProfileLabelLambda refresh = ProfileLabelLambda.refresh;
        shapeLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-842922310, false, refresh);
        ProfileLabelLambda moreActions = ProfileLabelLambda.moreActions;
        shapeExtraSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1257848733, false, moreActions);
        ProfileLabelLambda fallback = ProfileLabelLambda.fallback;
        shapeFull = new androidx.compose.runtime.internal.ComposableLambdaImpl(953726148, false, fallback);
        ProfileActionButtons addFriendButton = ProfileActionButtons.addFriendButton;
        // colorPrimary, colorSecondary, colorTertiary and colorSurface wrap the
        // ProfileActionButtons entries addFriendButton, emptyContentMessage, submitButton and
        // defaultCancelButton.
        colorPrimary = new androidx.compose.runtime.internal.ComposableLambdaImpl(-368915092, false, addFriendButton);
        ProfileActionButtons emptyContentMessage = ProfileActionButtons.emptyContentMessage;
        colorSecondary = new androidx.compose.runtime.internal.ComposableLambdaImpl(-421208582, false, emptyContentMessage);
        ProfileActionButtons submitButton = ProfileActionButtons.submitButton;
        colorTertiary = new androidx.compose.runtime.internal.ComposableLambdaImpl(277263873, false, submitButton);
        ProfileActionButtons defaultCancelButton = ProfileActionButtons.defaultCancelButton;
        colorSurface = new androidx.compose.runtime.internal.ComposableLambdaImpl(764337599, false, defaultCancelButton);
        ProfileLabelLambda reportUser = ProfileLabelLambda.reportUser;
        // colorError and colorOutline go back to ProfileLabelLambda, wrapping reportUser and
        // reason.
        colorError = new androidx.compose.runtime.internal.ComposableLambdaImpl(-463977318, false, reportUser);
        ProfileLabelLambda reason = ProfileLabelLambda.reason;
        colorOutline = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1885404769, false, reason);
    }
}
