/*
 * Holds eighteen prebuilt Compose lambda wrappers, created once when the class is first
 * initialized and shared by every caller after that. Twelve take their content from LiteralStrings
 * and six from ComposeTreeKt. Reading those static fields in the static block forces each of those
 * classes to initialize first. The false second argument is the tracked flag of
 * ComposableLambdaImpl, so none of these instances is marked as tracked.
 */
package app.comments;

/**
 * Each field holds one androidx.compose.runtime.internal.ComposableLambdaImpl built from a fixed int, false and a content object. Field names do
 * not always match what they wrap. OnlineKey wraps LiteralStrings.backActionThird and
 * LastActiveKey wraps deleteMomentConfirm, so go by the third argument, not the name.
 */
public abstract class LiveLiteralKeys {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl OnlineKey;
    /**
     * Wraps LiteralStrings.bodyLabelAlt, another case where the field name and the wrapped content
     * differ; check the static block before reusing it.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl NearbyKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl LastActiveKey;
    /**
     * Wraps LiteralStrings.deleteMomentAction. Its confirm counterpart, deleteMomentConfirm, sits
     * in LastActiveKey and not in a field named after it.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl DeleteMomentActionKey;
    /**
     * One of the six wrappers whose content comes from ComposeTreeKt rather than LiteralStrings;
     * the others are SendButtonTwoKey, CancelTextButtonFourKey, CancelTextButtonFiveKey,
     * DeleteTextButtonTwoKey and CancelTextButtonThreeKey.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EmptyCommentsItemTwoKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl WriteCommentLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl SendButtonTwoKey;
    /**
     * CancelTextButtonFourKey, CancelTextButtonFiveKey and CancelTextButtonThreeKey each wrap a
     * different ComposeTreeKt field under its own key. They are not interchangeable, and the
     * number in the name does not order them.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonFourKey;
    /**
     * EditMomentLabelKey and EditMomentActionKey wrap two different LiteralStrings fields,
     * editMomentLabel and editMomentAction, under separate keys.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditMomentLabelKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CommentPromptKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl PositionLabelKey;
    /**
     * RemoveMediaConfirmKey and RemoveMediaActionKey likewise wrap two distinct LiteralStrings
     * fields, removeMediaConfirm and removeMediaAction.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RemoveMediaConfirmKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonFiveKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditVisibilityIconKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl DeleteTextButtonTwoKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl CancelTextButtonThreeKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl RemoveMediaActionKey;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl EditMomentActionKey;

    static {
        // Each step builds the wrapper in a local and then stores it in its field, in declaration
        // order. While this block runs, a field not yet reached still reads null, including for
        // code re-entering this class during LiteralStrings initialization, which this first step
        // triggers.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata = new androidx.compose.runtime.internal.ComposableLambdaImpl(957115730, false, LiteralStrings.backActionThird);
        OnlineKey = composableLambdaMetadata;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1440491183, false, LiteralStrings.bodyLabelAlt);
        NearbyKey = composableLambdaMetadata2;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-903310490, false, LiteralStrings.deleteMomentConfirm);
        LastActiveKey = composableLambdaMetadata3;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1589477018, false, LiteralStrings.deleteMomentAction);
        DeleteMomentActionKey = composableLambdaMetadata4;
        // This is the block's first read of ComposeTreeKt, so that class initializes at this step
        // if it has not already.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-809771471, false, ComposeTreeKt.emptyCommentsItemTwo);
        EmptyCommentsItemTwoKey = composableLambdaMetadata5;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata6 = new androidx.compose.runtime.internal.ComposableLambdaImpl(2126737508, false, LiteralStrings.writeCommentLabel);
        WriteCommentLabelKey = composableLambdaMetadata6;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata7 = new androidx.compose.runtime.internal.ComposableLambdaImpl(952896653, false, ComposeTreeKt.sendButtonTwo);
        SendButtonTwoKey = composableLambdaMetadata7;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata8 = new androidx.compose.runtime.internal.ComposableLambdaImpl(10799029, false, ComposeTreeKt.cancelTextButtonFour);
        CancelTextButtonFourKey = composableLambdaMetadata8;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata9 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1863553082, false, LiteralStrings.editMomentLabel);
        EditMomentLabelKey = composableLambdaMetadata9;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata10 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1590551243, false, LiteralStrings.commentPrompt);
        CommentPromptKey = composableLambdaMetadata10;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata11 = new androidx.compose.runtime.internal.ComposableLambdaImpl(342643138, false, LiteralStrings.positionLabel);
        PositionLabelKey = composableLambdaMetadata11;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata12 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1147381755, false, LiteralStrings.removeMediaConfirm);
        RemoveMediaConfirmKey = composableLambdaMetadata12;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata13 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1720235934, false, ComposeTreeKt.cancelTextButtonFive);
        CancelTextButtonFiveKey = composableLambdaMetadata13;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata14 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-194546973, false, LiteralStrings.editVisibilityIcon);
        EditVisibilityIconKey = composableLambdaMetadata14;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata15 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1734524741, false, ComposeTreeKt.deleteTextButtonTwo);
        DeleteTextButtonTwoKey = composableLambdaMetadata15;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata16 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1235967939, false, ComposeTreeKt.cancelTextButtonThree);
        CancelTextButtonThreeKey = composableLambdaMetadata16;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata17 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1144216450, false, LiteralStrings.removeMediaAction);
        RemoveMediaActionKey = composableLambdaMetadata17;
        // Last assignment of the block. Once it completes, class initialization ends, and every
        // field holds a wrapper for any thread that reads it.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaMetadata18 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1393494851, false, LiteralStrings.editMomentAction);
        EditMomentActionKey = composableLambdaMetadata18;
    }
}
