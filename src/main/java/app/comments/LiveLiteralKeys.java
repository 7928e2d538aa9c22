package app.comments;

/**
 * Each field holds one androidx.compose.runtime.internal.ComposableLambdaImpl built from a fixed int, a content object and false. Field names do
 * not always match what they wrap. OnlineKey wraps LiteralStrings.backActionThird and
 * LastActiveKey wraps deleteMomentConfirm, so go by the second argument, not the name.
 */
public abstract class LiveLiteralKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl OnlineKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl LastActiveKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl DeleteMomentActionKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EmptyCommentsItemTwoKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl WriteCommentLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl SendButtonTwoKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonFourKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditMomentLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CommentPromptKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl PositionLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RemoveMediaConfirmKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonFiveKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditVisibilityIconKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl DeleteTextButtonTwoKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonThreeKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RemoveMediaActionKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditMomentActionKey;

    static {
        // The LiteralStrings and ComposeTreeKt fields are read once, while this class initializes.
        // They must already hold their values then, because a later change to those fields does
        // not reach the keys built here.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata = new androidx.compose.runtime.internal.ComposableLambdaImpl(957115730, LiteralStrings.backActionThird, false);
        OnlineKey = composableLambdaMetadata;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1440491183, LiteralStrings.bodyLabelAlt, false);
        NearbyKey = composableLambdaMetadata2;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-903310490, LiteralStrings.deleteMomentConfirm, false);
        LastActiveKey = composableLambdaMetadata3;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1589477018, LiteralStrings.deleteMomentAction, false);
        DeleteMomentActionKey = composableLambdaMetadata4;
        // Entries from ComposeTreeKt and LiteralStrings are mixed. Initializing this class
        // therefore initializes both of those classes.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-809771471, ComposeTreeKt.emptyCommentsItemTwo, false);
        EmptyCommentsItemTwoKey = composableLambdaMetadata5;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata6 = new androidx.compose.runtime.internal.ComposableLambdaImpl(2126737508, LiteralStrings.writeCommentLabel, false);
        WriteCommentLabelKey = composableLambdaMetadata6;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata7 = new androidx.compose.runtime.internal.ComposableLambdaImpl(952896653, ComposeTreeKt.sendButtonTwo, false);
        SendButtonTwoKey = composableLambdaMetadata7;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata8 = new androidx.compose.runtime.internal.ComposableLambdaImpl(10799029, ComposeTreeKt.cancelTextButtonFour, false);
        CancelTextButtonFourKey = composableLambdaMetadata8;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata9 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1863553082, LiteralStrings.editMomentLabel, false);
        EditMomentLabelKey = composableLambdaMetadata9;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata10 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1590551243, LiteralStrings.commentPrompt, false);
        CommentPromptKey = composableLambdaMetadata10;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata11 = new androidx.compose.runtime.internal.ComposableLambdaImpl(342643138, LiteralStrings.positionLabel, false);
        PositionLabelKey = composableLambdaMetadata11;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata12 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1147381755, LiteralStrings.removeMediaConfirm, false);
        RemoveMediaConfirmKey = composableLambdaMetadata12;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata13 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1720235934, ComposeTreeKt.cancelTextButtonFive, false);
        CancelTextButtonFiveKey = composableLambdaMetadata13;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata14 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-194546973, LiteralStrings.editVisibilityIcon, false);
        EditVisibilityIconKey = composableLambdaMetadata14;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata15 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1734524741, ComposeTreeKt.deleteTextButtonTwo, false);
        DeleteTextButtonTwoKey = composableLambdaMetadata15;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata16 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1235967939, ComposeTreeKt.cancelTextButtonThree, false);
        CancelTextButtonThreeKey = composableLambdaMetadata16;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata17 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1144216450, LiteralStrings.removeMediaAction, false);
        RemoveMediaActionKey = composableLambdaMetadata17;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata18 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1393494851, LiteralStrings.editMomentAction, false);
        EditMomentActionKey = composableLambdaMetadata18;
    }
}
