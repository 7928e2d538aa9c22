package app.profile;

/**
 * Eleven constants in the same form as TypeStyles: a fixed int key, one lambda singleton and
 * false. Names such as shapeSmall or colorError carry no rule the code enforces; the wrapped
 * lambda decides the content.
 */
public abstract class ShapeStyles {
    public static final d2.g_2 shapeSmall;
    public static final d2.g_2 shapeMedium;
    public static final d2.g_2 shapeLarge;
    public static final d2.g_2 shapeExtraSmall;
    public static final d2.g_2 shapeFull;
    public static final d2.g_2 colorPrimary;
    public static final d2.g_2 colorSecondary;
    public static final d2.g_2 colorTertiary;
    public static final d2.g_2 colorSurface;
    public static final d2.g_2 colorError;
    public static final d2.g_2 colorOutline;

    static {
        // This block runs once, on the first access to any field. Reading ProfileLabelLambda and
        // ProfileActionButtons members here initializes those classes before the constants exist.
        ProfileLabelLambda back = ProfileLabelLambda.back;
        shapeSmall = new d2.g_2(1191822466, back, false);
        ProfileLabelLambda shareProfile = ProfileLabelLambda.shareProfile;
        shapeMedium = new d2.g_2(1313205113, shareProfile, false);
        ProfileLabelLambda refresh = ProfileLabelLambda.refresh;
        shapeLarge = new d2.g_2(-842922310, refresh, false);
        ProfileLabelLambda moreActions = ProfileLabelLambda.moreActions;
        shapeExtraSmall = new d2.g_2(-1257848733, moreActions, false);
        ProfileLabelLambda fallback = ProfileLabelLambda.fallback;
        shapeFull = new d2.g_2(953726148, fallback, false);
        ProfileActionButtons addFriendButton = ProfileActionButtons.addFriendButton;
        colorPrimary = new d2.g_2(-368915092, addFriendButton, false);
        ProfileActionButtons emptyContentMessage = ProfileActionButtons.emptyContentMessage;
        colorSecondary = new d2.g_2(-421208582, emptyContentMessage, false);
        ProfileActionButtons submitButton = ProfileActionButtons.submitButton;
        colorTertiary = new d2.g_2(277263873, submitButton, false);
        ProfileActionButtons defaultCancelButton = ProfileActionButtons.defaultCancelButton;
        colorSurface = new d2.g_2(764337599, defaultCancelButton, false);
        ProfileLabelLambda reportUser = ProfileLabelLambda.reportUser;
        colorError = new d2.g_2(-463977318, reportUser, false);
        ProfileLabelLambda reason = ProfileLabelLambda.reason;
        colorOutline = new d2.g_2(-1885404769, reason, false);
    }
}
