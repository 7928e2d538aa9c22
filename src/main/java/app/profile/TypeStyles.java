package app.profile;

/**
 * Eight constants built once in the static initializer. Each pairs a fixed int key with one shared
 * lambda instance and false. The lambda decides what is built, not the field name.
 */
public abstract class TypeStyles {
    public static final d2.g_2 styleTitle;
    public static final d2.g_2 styleBody;
    public static final d2.g_2 styleCaption;
    public static final d2.g_2 styleLabel;
    public static final d2.g_2 styleButton;
    public static final d2.g_2 styleOverline;
    public static final d2.g_2 styleHeadline;
    public static final d2.g_2 styleSubtitle;

    static {
        // Reading each lambda singleton triggers that class's own initialization first.
        // ButtonEffect uses styleHeadline.
        PageContentLambda backDefault = PageContentLambda.backDefault;
        styleTitle = new d2.g_2(1414607124, backDefault, false);
        ProfileActionButtons changeButton = ProfileActionButtons.changeButton;
        styleBody = new d2.g_2(707199802, changeButton, false);
        ProfileLabelLambda profileInfo = ProfileLabelLambda.profileInfo;
        styleCaption = new d2.g_2(980035582, profileInfo, false);
        ProfileLabelLambda bio = ProfileLabelLambda.bio;
        styleLabel = new d2.g_2(213533557, bio, false);
        PageContentLambda birthdayHint = PageContentLambda.birthdayHint;
        styleButton = new d2.g_2(-787522314, birthdayHint, false);
        PageContentLambda locationLabel = PageContentLambda.locationLabel;
        styleOverline = new d2.g_2(-1788578185, locationLabel, false);
        ProfileActionButtons cancelEditButton = ProfileActionButtons.cancelEditButton;
        styleHeadline = new d2.g_2(31139023, cancelEditButton, false);
        PageContentLambda privacyLabel = PageContentLambda.privacyLabel;
        styleSubtitle = new d2.g_2(-21517142, privacyLabel, false);
    }
}
