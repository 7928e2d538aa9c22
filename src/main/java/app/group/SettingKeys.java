/*
 * Holds one shared g_2 for each wrapped member, built once when the class is initialized. The
 * static block constructs every field from an int literal, a member of GroupMenuAction,
 * FriendListSections, GroupDialogRenderer, GroupDialogButtons or ChatDialogButtons, and false. The
 * class has only static members. All 107 fields are final and are assigned exactly once, in that
 * block.
 */
package app.group;

import app.runtime.g_2;

/**
 * Declares no instance state, so nothing here depends on an instance; being abstract, it cannot be
 * constructed directly.
 */
public abstract class SettingKeys {

    /**
     * Declaration order carries no meaning. Each value comes from the same-named assignment in the
     * static block, and the order of that block decides which fields are already set at any point
     * during initialization.
     */
    public static final g_2 action8Lambda;
    /**
     * Each actionNLambda field wraps GroupMenuAction.ACTION_N with the same N, and together they
     * cover ACTION_0 through ACTION_29 with no gaps.
     */
    public static final g_2 action4Lambda;
    /**
     * Each sectionNLambda field wraps FriendListSections.SECTION_N for N from 1 to 9; there is no
     * section0 field.
     */
    public static final g_2 section1Lambda;
    public static final g_2 action28Lambda;
    public static final g_2 action29Lambda;
    public static final g_2 action10Lambda;
    public static final g_2 action5Lambda;
    /**
     * Camel-case stems name the wrapped member, as createTopicTitleLambda holds
     * GroupDialogRenderer.createTopicTitle. A suffix alone does not tell the source class:
     * revokeConfirmLambda comes from ChatDialogButtons, while deleteSpaceConfirmLambda comes from
     * GroupDialogRenderer.
     */
    public static final g_2 createTopicTitleLambda;
    public static final g_2 createActivityTitleLambda;
    public static final g_2 action27Lambda;
    public static final g_2 section2Lambda;
    public static final g_2 section3Lambda;
    public static final g_2 manageInviteLinkTitleLambda;
    public static final g_2 action20Lambda;
    /**
     * Button-named fields are split across classes. editCardButton, likeButton, cancelButton and
     * groupAnnouncementButton come from GroupDialogButtons, while moreButtonLambda,
     * shareButtonLambda and exitGroupButtonLambda wrap ChatDialogButtons constants.
     */
    public static final g_2 editCardButtonLambda;
    /**
     * Fields for ChatDialogButtons constants use the camel-case form of the constant, as NOTIFY
     * gives notifyLambda and CANCEL_PUBLISH gives cancelPublishLambda.
     */
    public static final g_2 notifyLambda;
    public static final g_2 publishPostLambda;
    public static final g_2 dynamicActionMenuLambda;
    public static final g_2 editDynamicTitleLambda;
    public static final g_2 action16Lambda;
    public static final g_2 likeButtonLambda;
    public static final g_2 commentLambda;
    public static final g_2 passLambda;
    public static final g_2 moreButtonLambda;
    public static final g_2 groupAnnouncementButtonLambda;
    public static final g_2 action12Lambda;
    public static final g_2 removeFromGroupTitleLambda;
    public static final g_2 action26Lambda;
    public static final g_2 action19Lambda;
    public static final g_2 limitSpeechAndMediaLambda;
    public static final g_2 section5Lambda;
    public static final g_2 cancelAdminTitleLambda;
    public static final g_2 setAdminTitleLambda;
    public static final g_2 placeholderTitleLambda;
    public static final g_2 exitGroupButtonLambda;
    public static final g_2 exitLambda;
    /**
     * Distinct from cancelButtonLambda, because each wraps its own GroupDialogButtons member. Both
     * also differ from the ChatDialogButtons cancel constants such as CANCEL_EXIT.
     */
    public static final g_2 cancelButtonAltLambda;
    public static final g_2 action22Lambda;
    public static final g_2 exitGroupConfirmMessageLambda;
    /**
     * dissolveGroupLambda, cancelDissolveLambda and closeDissolveLambda wrap ChatDialogButtons
     * constants, while disbandGroupTitleLambda and disbandConfirmMessageLambda wrap
     * GroupDialogRenderer members. The two word families are therefore not interchangeable.
     */
    public static final g_2 dissolveGroupLambda;
    public static final g_2 shareButtonLambda;
    public static final g_2 disbandGroupTitleLambda;
    public static final g_2 disbandConfirmMessageLambda;
    public static final g_2 cancelLinkLambda;
    public static final g_2 publishAnnouncementTitleLambda;
    public static final g_2 action15Lambda;
    public static final g_2 section4Lambda;
    public static final g_2 closeNoticeLambda;
    public static final g_2 action13Lambda;
    public static final g_2 section6Lambda;
    public static final g_2 cancelCloseLambda;
    public static final g_2 messageNoticeTitleLambda;
    public static final g_2 cancelRevokeLambda;
    public static final g_2 myGroupCardTitleLambda;
    public static final g_2 action7Lambda;
    public static final g_2 action18Lambda;
    public static final g_2 selfIntroTitleLambda;
    public static final g_2 interestTagTitleLambda;
    public static final g_2 separatorHintLambda;
    public static final g_2 shareLinkLambda;
    public static final g_2 closeDissolveLambda;
    public static final g_2 groupQrCodeTitleLambda;
    public static final g_2 cancelShareLambda;
    public static final g_2 action17Lambda;
    public static final g_2 action3Lambda;
    public static final g_2 introOptionalHintLambda;
    public static final g_2 cancelCommentLambda;
    public static final g_2 section7Lambda;
    public static final g_2 cancelReviewLambda;
    public static final g_2 action14Lambda;
    public static final g_2 action1Lambda;
    public static final g_2 activityIntroOptionalHintLambda;
    public static final g_2 startTimeLabelLambda;
    public static final g_2 section8Lambda;
    public static final g_2 locationOptionalHintLambda;
    public static final g_2 memberLimitTitleLambda;
    public static final g_2 cancelButtonLambda;
    public static final g_2 action11Lambda;
    public static final g_2 action25Lambda;
    public static final g_2 optionsEachLineHintLambda;
    public static final g_2 completeReviewLambda;
    /**
     * Position in the list does not follow the N in the names, so look up a field by its name.
     */
    public static final g_2 action0Lambda;
    public static final g_2 revokeButtonLambda;
    public static final g_2 refreshLambda;
    public static final g_2 completeLambda;
    public static final g_2 action24Lambda;
    public static final g_2 openLambda;
    public static final g_2 dismissButtonLambda;
    public static final g_2 action23Lambda;
    public static final g_2 revokeConfirmLambda;
    public static final g_2 cancelCompleteLambda;
    public static final g_2 action2Lambda;
    public static final g_2 section9Lambda;
    public static final g_2 cancelPassLambda;
    public static final g_2 action21Lambda;
    public static final g_2 limitSpeechTitleLambda;
    public static final g_2 cancelDissolveLambda;
    public static final g_2 action9Lambda;
    public static final g_2 contentLabelLambda;
    public static final g_2 deleteButtonLambda;
    public static final g_2 cancelExitLambda;
    public static final g_2 action6Lambda;
    public static final g_2 deleteSpaceConfirmLambda;
    public static final g_2 sendLambda;
    public static final g_2 closeLambda;
    public static final g_2 writeCommentTitleLambda;
    public static final g_2 cancelPublishLambda;

    static {
        // Every construction passes an int literal first and false last. Nothing in this class
        // derives the literal from the field name or the wrapped member, so renaming either leaves
        // it unchanged.
        action8Lambda = new g_2(-1586730712, GroupMenuAction.ACTION_8, false);
        action4Lambda = new g_2(-1286991609, GroupMenuAction.ACTION_4, false);
        // Code that runs during this block, such as another class's static initializer reached
        // from here, sees null for any field whose assignment comes later in the block.
        section1Lambda = new g_2(528911952, FriendListSections.SECTION_1, false);
        action28Lambda = new g_2(-970688909, GroupMenuAction.ACTION_28, false);
        action29Lambda = new g_2(1088620458, GroupMenuAction.ACTION_29, false);
        action10Lambda = new g_2(-172187669, GroupMenuAction.ACTION_10, false);
        action5Lambda = new g_2(-1432995796, GroupMenuAction.ACTION_5, false);
        // The first argument here is read as a static field of GroupDialogRenderer, so it holds
        // whatever that class has stored at the moment this line runs.
        createTopicTitleLambda = new g_2(1601163373, GroupDialogRenderer.createTopicTitle, false);
        createActivityTitleLambda = new g_2(340355246, GroupDialogRenderer.createActivityTitle, false);
        action27Lambda = new g_2(-920452881, GroupMenuAction.ACTION_27, false);
        section2Lambda = new g_2(898069930, FriendListSections.SECTION_2, false);
        section3Lambda = new g_2(567622443, FriendListSections.SECTION_3, false);
        manageInviteLinkTitleLambda = new g_2(237174956, GroupDialogRenderer.manageInviteLinkTitle, false);
        action20Lambda = new g_2(-423720018, GroupMenuAction.ACTION_20, false);
        editCardButtonLambda = new g_2(989533934, GroupDialogButtons.editCardButton, false);
        notifyLambda = new g_2(1726326446, ChatDialogButtons.NOTIFY, false);
        publishPostLambda = new g_2(-364041864, ChatDialogButtons.PUBLISH_POST, false);
        dynamicActionMenuLambda = new g_2(1537206923, GroupDialogRenderer.dynamicActionMenu, false);
        editDynamicTitleLambda = new g_2(132661704, GroupDialogRenderer.editDynamicTitle, false);
        action16Lambda = new g_2(-2112436623, GroupMenuAction.ACTION_16, false);
        likeButtonLambda = new g_2(701204289, GroupDialogButtons.likeButton, false);
        commentLambda = new g_2(-2013119240, ChatDialogButtons.COMMENT, false);
        passLambda = new g_2(143355287, ChatDialogButtons.PASS, false);
        moreButtonLambda = new g_2(1810248512, ChatDialogButtons.MORE_BUTTON, false);
        groupAnnouncementButtonLambda = new g_2(1916447606, GroupDialogButtons.groupAnnouncementButton, false);
        action12Lambda = new g_2(-1845278286, GroupMenuAction.ACTION_12, false);
        removeFromGroupTitleLambda = new g_2(1722152725, GroupDialogRenderer.removeFromGroupTitle, false);
        action26Lambda = new g_2(-888471924, GroupMenuAction.ACTION_26, false);
        action19Lambda = new g_2(-367903283, GroupMenuAction.ACTION_19, false);
        limitSpeechAndMediaLambda = new g_2(152665358, GroupDialogRenderer.limitSpeechAndMedia, false);
        section5Lambda = new g_2(917050565, FriendListSections.SECTION_5, false);
        cancelAdminTitleLambda = new g_2(164245034, GroupDialogRenderer.cancelAdminTitle, false);
        setAdminTitleLambda = new g_2(1594430195, GroupDialogRenderer.setAdminTitle, false);
        placeholderTitleLambda = new g_2(1193802640, GroupDialogRenderer.placeholderTitle, false);
        exitGroupButtonLambda = new g_2(-1114915735, ChatDialogButtons.EXIT_GROUP_BUTTON, false);
        exitLambda = new g_2(-280777619, ChatDialogButtons.EXIT, false);
        cancelButtonAltLambda = new g_2(367815151, GroupDialogButtons.cancelButtonAlt, false);
        action22Lambda = new g_2(-648933324, GroupMenuAction.ACTION_22, false);
        exitGroupConfirmMessageLambda = new g_2(1822846709, GroupDialogRenderer.exitGroupConfirmMessage, false);
        dissolveGroupLambda = new g_2(-1549212266, ChatDialogButtons.DISSOLVE_GROUP, false);
        shareButtonLambda = new g_2(-1021818216, ChatDialogButtons.SHARE_BUTTON, false);
        disbandGroupTitleLambda = new g_2(1135440797, GroupDialogRenderer.disbandGroupTitle, false);
        disbandConfirmMessageLambda = new g_2(1399137822, GroupDialogRenderer.disbandConfirmMessage, false);
        cancelLinkLambda = new g_2(-852674441, ChatDialogButtons.CANCEL_LINK, false);
        publishAnnouncementTitleLambda = new g_2(1304584572, GroupDialogRenderer.publishAnnouncementTitle, false);
        action15Lambda = new g_2(-2033687923, GroupMenuAction.ACTION_15, false);
        section4Lambda = new g_2(748492548, FriendListSections.SECTION_4, false);
        closeNoticeLambda = new g_2(-683530666, ChatDialogButtons.CLOSE_NOTICE, false);
        action13Lambda = new g_2(-1864544148, GroupMenuAction.ACTION_13, false);
        section6Lambda = new g_2(917636323, FriendListSections.SECTION_6, false);
        cancelCloseLambda = new g_2(-514386891, ChatDialogButtons.CANCEL_CLOSE, false);
        messageNoticeTitleLambda = new g_2(1642872122, GroupDialogRenderer.messageNoticeTitle, false);
        cancelRevokeLambda = new g_2(-345243116, ChatDialogButtons.CANCEL_REVOKE, false);
        myGroupCardTitleLambda = new g_2(1812015897, GroupDialogRenderer.myGroupCardTitle, false);
        action7Lambda = new g_2(-1526256598, GroupMenuAction.ACTION_7, false);
        action18Lambda = new g_2(-325115255, GroupMenuAction.ACTION_18, false);
        selfIntroTitleLambda = new g_2(1255923873, GroupDialogRenderer.selfIntroTitle, false);
        interestTagTitleLambda = new g_2(1334044962, GroupDialogRenderer.interestTagTitle, false);
        separatorHintLambda = new g_2(284672961, GroupDialogRenderer.separatorHint, false);
        shareLinkLambda = new g_2(-703493391, ChatDialogButtons.SHARE_LINK, false);
        closeDissolveLambda = new g_2(-176099341, ChatDialogButtons.CLOSE_DISSOLVE, false);
        groupQrCodeTitleLambda = new g_2(1981159672, GroupDialogRenderer.groupQrCodeTitle, false);
        cancelShareLambda = new g_2(-6955566, ChatDialogButtons.CANCEL_SHARE, false);
        action17Lambda = new g_2(-2144663849, GroupMenuAction.ACTION_17, false);
        action3Lambda = new g_2(-1187969048, GroupMenuAction.ACTION_3, false);
        introOptionalHintLambda = new g_2(1594211423, GroupDialogRenderer.introOptionalHint, false);
        cancelCommentLambda = new g_2(-199597514, ChatDialogButtons.CANCEL_COMMENT, false);
        section7Lambda = new g_2(503942459, FriendListSections.SECTION_7, false);
        cancelReviewLambda = new g_2(162188209, ChatDialogButtons.CANCEL_REVIEW, false);
        action14Lambda = new g_2(-1975520074, GroupMenuAction.ACTION_14, false);
        action1Lambda = new g_2(-1018825273, GroupMenuAction.ACTION_1, false);
        activityIntroOptionalHintLambda = new g_2(1763355198, GroupDialogRenderer.activityIntroOptionalHint, false);
        startTimeLabelLambda = new g_2(1841476287, GroupDialogRenderer.startTimeLabel, false);
        section8Lambda = new g_2(792104286, FriendListSections.SECTION_8, false);
        locationOptionalHintLambda = new g_2(1919597376, GroupDialogRenderer.locationOptionalHint, false);
        memberLimitTitleLambda = new g_2(1997718465, GroupDialogRenderer.memberLimitTitle, false);
        cancelButtonLambda = new g_2(331331984, GroupDialogButtons.cancelButton, false);
        action11Lambda = new g_2(-1806376299, GroupMenuAction.ACTION_11, false);
        action25Lambda = new g_2(-849681498, GroupMenuAction.ACTION_25, false);
        optionsEachLineHintLambda = new g_2(1932498973, GroupDialogRenderer.optionsEachLineHint, false);
        completeReviewLambda = new g_2(1663916638, ChatDialogButtons.COMPLETE_REVIEW, false);
        action0Lambda = new g_2(-1011184329, GroupMenuAction.ACTION_0, false);
        revokeButtonLambda = new g_2(481744086, GroupDialogButtons.revokeButton, false);
        refreshLambda = new g_2(-1295993319, ChatDialogButtons.REFRESH, false);
        completeLambda = new g_2(-935118846, ChatDialogButtons.COMPLETE, false);
        action24Lambda = new g_2(-842040554, GroupMenuAction.ACTION_24, false);
        openLambda = new g_2(-1057937675, ChatDialogButtons.OPEN, false);
        dismissButtonLambda = new g_2(2002204188, GroupDialogButtons.dismissButton, false);
        action23Lambda = new g_2(-672896779, GroupMenuAction.ACTION_23, false);
        revokeConfirmLambda = new g_2(-246691884, ChatDialogButtons.REVOKE_CONFIRM, false);
        cancelCompleteLambda = new g_2(-910684202, ChatDialogButtons.CANCEL_COMPLETE, false);
        action2Lambda = new g_2(-1033883557, GroupMenuAction.ACTION_2, false);
        section9Lambda = new g_2(781603932, FriendListSections.SECTION_9, false);
        cancelPassLambda = new g_2(1340694329, ChatDialogButtons.CANCEL_PASS, false);
        action21Lambda = new g_2(-503753004, GroupMenuAction.ACTION_21, false);
        limitSpeechTitleLambda = new g_2(1424276249, GroupDialogRenderer.limitSpeechTitle, false);
        cancelDissolveLambda = new g_2(-1352511540, ChatDialogButtons.CANCEL_DISSOLVE, false);
        action9Lambda = new g_2(-1633580377, GroupMenuAction.ACTION_9, false);
        contentLabelLambda = new g_2(1205348854, GroupDialogRenderer.contentLabel, false);
        deleteButtonLambda = new g_2(2024639981, GroupDialogButtons.deleteButton, false);
        cancelExitLambda = new g_2(-1183367765, ChatDialogButtons.CANCEL_EXIT, false);
        action6Lambda = new g_2(-1464436602, GroupMenuAction.ACTION_6, false);
        deleteSpaceConfirmLambda = new g_2(1226526821, GroupDialogRenderer.deleteSpaceConfirm, false);
        sendLambda = new g_2(-2101183540, ChatDialogButtons.SEND, false);
        closeLambda = new g_2(-1014223990, ChatDialogButtons.CLOSE, false);
        writeCommentTitleLambda = new g_2(1543636404, GroupDialogRenderer.writeCommentTitle, false);
        // This is the last assignment. Because new never yields null, all 107 fields are non-null
        // once it has run, and other threads that touch the class wait until the block completes.
        cancelPublishLambda = new g_2(-440097395, ChatDialogButtons.CANCEL_PUBLISH, false);
    }
}
