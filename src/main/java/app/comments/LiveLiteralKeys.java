package app.comments;

/**
 * Each field holds one d2.g_2 built from a fixed int, a content object and false. Field names do
 * not always match what they wrap. OnlineKey wraps LiteralStrings.backActionThird and
 * LastActiveKey wraps deleteMomentConfirm, so go by the second argument, not the name.
 */
public abstract class LiveLiteralKeys {
    public static final d2.g_2 OnlineKey;
    public static final d2.g_2 NearbyKey;
    public static final d2.g_2 LastActiveKey;
    public static final d2.g_2 DeleteMomentActionKey;
    public static final d2.g_2 EmptyCommentsItemTwoKey;
    public static final d2.g_2 WriteCommentLabelKey;
    public static final d2.g_2 SendButtonTwoKey;
    public static final d2.g_2 CancelTextButtonFourKey;
    public static final d2.g_2 EditMomentLabelKey;
    public static final d2.g_2 CommentPromptKey;
    public static final d2.g_2 PositionLabelKey;
    public static final d2.g_2 RemoveMediaConfirmKey;
    public static final d2.g_2 CancelTextButtonFiveKey;
    public static final d2.g_2 EditVisibilityIconKey;
    public static final d2.g_2 DeleteTextButtonTwoKey;
    public static final d2.g_2 CancelTextButtonThreeKey;
    public static final d2.g_2 RemoveMediaActionKey;
    public static final d2.g_2 EditMomentActionKey;

    static {
        // The LiteralStrings and ComposeTreeKt fields are read once, while this class initializes.
        // They must already hold their values then, because a later change to those fields does
        // not reach the keys built here.
        d2.g_2 composableLambdaMetadata = new d2.g_2(957115730, LiteralStrings.backActionThird, false);
        OnlineKey = composableLambdaMetadata;
        d2.g_2 composableLambdaMetadata2 = new d2.g_2(1440491183, LiteralStrings.bodyLabelAlt, false);
        NearbyKey = composableLambdaMetadata2;
        d2.g_2 composableLambdaMetadata3 = new d2.g_2(-903310490, LiteralStrings.deleteMomentConfirm, false);
        LastActiveKey = composableLambdaMetadata3;
        d2.g_2 composableLambdaMetadata4 = new d2.g_2(-1589477018, LiteralStrings.deleteMomentAction, false);
        DeleteMomentActionKey = composableLambdaMetadata4;
        // Entries from ComposeTreeKt and LiteralStrings are mixed. Initializing this class
        // therefore initializes both of those classes.
        d2.g_2 composableLambdaMetadata5 = new d2.g_2(-809771471, ComposeTreeKt.emptyCommentsItemTwo, false);
        EmptyCommentsItemTwoKey = composableLambdaMetadata5;
        d2.g_2 composableLambdaMetadata6 = new d2.g_2(2126737508, LiteralStrings.writeCommentLabel, false);
        WriteCommentLabelKey = composableLambdaMetadata6;
        d2.g_2 composableLambdaMetadata7 = new d2.g_2(952896653, ComposeTreeKt.sendButtonTwo, false);
        SendButtonTwoKey = composableLambdaMetadata7;
        d2.g_2 composableLambdaMetadata8 = new d2.g_2(10799029, ComposeTreeKt.cancelTextButtonFour, false);
        CancelTextButtonFourKey = composableLambdaMetadata8;
        d2.g_2 composableLambdaMetadata9 = new d2.g_2(1863553082, LiteralStrings.editMomentLabel, false);
        EditMomentLabelKey = composableLambdaMetadata9;
        d2.g_2 composableLambdaMetadata10 = new d2.g_2(1590551243, LiteralStrings.commentPrompt, false);
        CommentPromptKey = composableLambdaMetadata10;
        d2.g_2 composableLambdaMetadata11 = new d2.g_2(342643138, LiteralStrings.positionLabel, false);
        PositionLabelKey = composableLambdaMetadata11;
        d2.g_2 composableLambdaMetadata12 = new d2.g_2(1147381755, LiteralStrings.removeMediaConfirm, false);
        RemoveMediaConfirmKey = composableLambdaMetadata12;
        d2.g_2 composableLambdaMetadata13 = new d2.g_2(1720235934, ComposeTreeKt.cancelTextButtonFive, false);
        CancelTextButtonFiveKey = composableLambdaMetadata13;
        d2.g_2 composableLambdaMetadata14 = new d2.g_2(-194546973, LiteralStrings.editVisibilityIcon, false);
        EditVisibilityIconKey = composableLambdaMetadata14;
        d2.g_2 composableLambdaMetadata15 = new d2.g_2(-1734524741, ComposeTreeKt.deleteTextButtonTwo, false);
        DeleteTextButtonTwoKey = composableLambdaMetadata15;
        d2.g_2 composableLambdaMetadata16 = new d2.g_2(-1235967939, ComposeTreeKt.cancelTextButtonThree, false);
        CancelTextButtonThreeKey = composableLambdaMetadata16;
        d2.g_2 composableLambdaMetadata17 = new d2.g_2(1144216450, LiteralStrings.removeMediaAction, false);
        RemoveMediaActionKey = composableLambdaMetadata17;
        d2.g_2 composableLambdaMetadata18 = new d2.g_2(1393494851, LiteralStrings.editMomentAction, false);
        EditMomentActionKey = composableLambdaMetadata18;
    }
}
