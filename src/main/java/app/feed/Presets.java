/*
 * Holds 97 static composable wrappers, lambda1 through lambda97. Each is built from a fixed int
 * key, one composable taken from one of four holder classes, and false. They are created once, in
 * declaration order, when Presets is first initialized, and every caller shares those same
 * instances. Presets is abstract and declares only these fields, so its values are read
 * statically, never through an instance.
 */
package app.feed;

import app.runtime.g_2;

// Composable lambda singletons, each wrapped with its group key.
public abstract class Presets {
    /**
     * Reading any one field initializes the whole class. All 97 constructors then run, and
     * SocialPageComposables, ScreenContent2, MenuContent and SettingsContent are initialized too
     * if they are not already.
     */
    public static final g_2 lambda1 = new g_2(2019657687, SocialPageComposables.searchIconPage, false);
    public static final g_2 lambda2 = new g_2(1830758734, SocialPageComposables.refreshPage, false);
    public static final g_2 lambda3 = new g_2(25255439, SocialPageComposables.articleIconPage, false);
    /**
     * For ScreenContent2, MenuContent and SettingsContent, the field suffix matches the lambda
     * number, as lambda4 uses content4. An entry added in the same pattern keeps the two numbers
     * in step.
     */
    public static final g_2 lambda4 = new g_2(-1456745680, ScreenContent2.content4, false);
    public static final g_2 lambda5 = new g_2(14833936, SocialPageComposables.browseDynamicPage, false);
    public static final g_2 lambda6 = new g_2(-456241621, MenuContent.content6, false);
    public static final g_2 lambda7 = new g_2(1057778786, MenuContent.content7, false);
    public static final g_2 lambda8 = new g_2(-1764909917, MenuContent.content8, false);
    /**
     * SocialPageComposables entries are named by page instead of by number, so their place in this
     * table is the only link to a lambda index.
     */
    public static final g_2 lambda9 = new g_2(1601126731, SocialPageComposables.createGroupLabelPage, false);
    public static final g_2 lambda10 = new g_2(-218735628, ScreenContent2.content10, false);
    public static final g_2 lambda11 = new g_2(825036372, SettingsContent.content11, false);
    public static final g_2 lambda12 = new g_2(742216144, SettingsContent.content12, false);
    public static final g_2 lambda13 = new g_2(1795252911, SocialPageComposables.friendIconPage, false);
    public static final g_2 lambda14 = new g_2(-1661177535, ScreenContent2.content14, false);
    public static final g_2 lambda15 = new g_2(-1775039776, ScreenContent2.content15, false);
    public static final g_2 lambda16 = new g_2(-1980302587, ScreenContent2.content16, false);
    public static final g_2 lambda17 = new g_2(-1608878985, MenuContent.content17, false);
    public static final g_2 lambda18 = new g_2(1566693312, MenuContent.content18, false);
    public static final g_2 lambda19 = new g_2(747222711, MenuContent.content19, false);
    public static final g_2 lambda20 = new g_2(-1732298144, MenuContent.content20, false);
    public static final g_2 lambda21 = new g_2(565899113, MenuContent.content21, false);
    /**
     * The fields are static final, so no caller can swap a wrapper, and every reader of, say,
     * lambda22 gets the same object.
     */
    public static final g_2 lambda22 = new g_2(1699218844, SocialPageComposables.friendPage, false);
    public static final g_2 lambda23 = new g_2(-581608936, ScreenContent2.content23, false);
    public static final g_2 lambda24 = new g_2(608568279, MenuContent.content24, false);
    public static final g_2 lambda25 = new g_2(-1694680517, ScreenContent2.content25, false);
    public static final g_2 lambda26 = new g_2(1963407768, SocialPageComposables.manageBlockedUsersPage, false);
    /**
     * Every entry passes false as the third argument; no wrapper in the table differs in that
     * flag.
     */
    public static final g_2 lambda27 = new g_2(319458999, SocialPageComposables.defaultContentPage, false);
    public static final g_2 lambda28 = new g_2(-793612582, SocialPageComposables.groupChatPage, false);
    public static final g_2 lambda29 = new g_2(1220526934, SocialPageComposables.groupsIconPage, false);
    public static final g_2 lambda30 = new g_2(107455353, SocialPageComposables.groupDynamicPage, false);
    public static final g_2 lambda31 = new g_2(2121594869, SocialPageComposables.remarkNamePage, false);
    public static final g_2 lambda32 = new g_2(-1410528750, MenuContent.content32, false);
    /**
     * Entries from the four holders are interleaved rather than grouped. There are 30 from
     * SocialPageComposables, 30 from ScreenContent2, 23 from MenuContent and 14 from
     * SettingsContent.
     */
    public static final g_2 lambda33 = new g_2(-972508649, SocialPageComposables.createGroupChatPage, false);
    public static final g_2 lambda34 = new g_2(658871848, SettingsContent.content34, false);
    public static final g_2 lambda35 = new g_2(-711884897, ScreenContent2.content35, false);
    public static final g_2 lambda36 = new g_2(-195225105, MenuContent.content36, false);
    public static final g_2 lambda37 = new g_2(628657398, SettingsContent.content37, false);
    public static final g_2 lambda38 = new g_2(-1151610232, MenuContent.content38, false);
    public static final g_2 lambda39 = new g_2(423612860, MenuContent.content39, false);
    public static final g_2 lambda40 = new g_2(1128984023, SocialPageComposables.editFriendInfoPage, false);
    public static final g_2 lambda41 = new g_2(2124476774, SocialPageComposables.articlePage, false);
    public static final g_2 lambda42 = new g_2(408878183, SettingsContent.content42, false);
    public static final g_2 lambda43 = new g_2(346979663, SettingsContent.content43, false);
    public static final g_2 lambda44 = new g_2(924175376, SettingsContent.content44, false);
    public static final g_2 lambda45 = new g_2(-693372230, ScreenContent2.content45, false);
    public static final g_2 lambda46 = new g_2(128267441, SocialPageComposables.nearbyPage, false);
    public static final g_2 lambda47 = new g_2(-270445326, ScreenContent2.content47, false);
    public static final g_2 lambda48 = new g_2(-2139815309, ScreenContent2.content48, false);
    public static final g_2 lambda49 = new g_2(1537182070, SocialPageComposables.publicGroupManagePage, false);
    public static final g_2 lambda50 = new g_2(-1532119433, ScreenContent2.content50, false);
    public static final g_2 lambda51 = new g_2(-306453640, ScreenContent2.content51, false);
    public static final g_2 lambda52 = new g_2(-1731860396, MenuContent.content52, false);
    public static final g_2 lambda53 = new g_2(-616212213, MenuContent.content53, false);
    public static final g_2 lambda54 = new g_2(1700615097, MenuContent.content54, false);
    public static final g_2 lambda55 = new g_2(1553008496, MenuContent.content55, false);
    public static final g_2 lambda56 = new g_2(-858366388, MenuContent.content56, false);
    public static final g_2 lambda57 = new g_2(670947377, MenuContent.content57, false);
    public static final g_2 lambda58 = new g_2(554924584, MenuContent.content58, false);
    public static final g_2 lambda59 = new g_2(793851314, MenuContent.content59, false);
    public static final g_2 lambda60 = new g_2(-278175115, MenuContent.content60, false);
    public static final g_2 lambda61 = new g_2(1235932240, SocialPageComposables.publishDynamicPage, false);
    /**
     * The keys are literal constants, not computed, so moving a field to another line leaves its
     * key unchanged.
     */
    public static final g_2 lambda62 = new g_2(-2057949537, ScreenContent2.content62, false);
    public static final g_2 lambda63 = new g_2(-289243392, ScreenContent2.content63, false);
    public static final g_2 lambda64 = new g_2(-214078149, ScreenContent2.content64, false);
    public static final g_2 lambda65 = new g_2(1416776536, SocialPageComposables.manageFriendCirclePage, false);
    public static final g_2 lambda66 = new g_2(528738999, SettingsContent.content66, false);
    public static final g_2 lambda67 = new g_2(-359298538, ScreenContent2.content67, false);
    public static final g_2 lambda68 = new g_2(1224990372, SocialPageComposables.jointLoginPage, false);
    public static final g_2 lambda69 = new g_2(813279617, SettingsContent.content69, false);
    public static final g_2 lambda70 = new g_2(2107698464, SocialPageComposables.attachmentsPage, false);
    public static final g_2 lambda71 = new g_2(-1152562238, ScreenContent2.content71, false);
    public static final g_2 lambda72 = new g_2(797720643, SettingsContent.content72, false);
    public static final g_2 lambda73 = new g_2(386009888, SettingsContent.content73, false);
    public static final g_2 lambda74 = new g_2(1680428735, SocialPageComposables.defaultIconPage, false);
    public static final g_2 lambda75 = new g_2(-1579831967, ScreenContent2.content75, false);
    public static final g_2 lambda76 = new g_2(370450914, SettingsContent.content76, false);
    public static final g_2 lambda77 = new g_2(-41259841, ScreenContent2.content77, false);
    public static final g_2 lambda78 = new g_2(1253159006, SocialPageComposables.manageAccountsPage, false);
    public static final g_2 lambda79 = new g_2(-56818815, ScreenContent2.content79, false);
    public static final g_2 lambda80 = new g_2(-468529570, ScreenContent2.content80, false);
    public static final g_2 lambda81 = new g_2(825889277, SettingsContent.content81, false);
    public static final g_2 lambda82 = new g_2(-484088544, ScreenContent2.content82, false);
    public static final g_2 lambda83 = new g_2(-895799299, SocialPageComposables.serviceNoticePage, false);
    public static final g_2 lambda84 = new g_2(398619548, SettingsContent.content84, false);
    public static final g_2 lambda85 = new g_2(-911358273, SocialPageComposables.personalProfilePage, false);
    public static final g_2 lambda86 = new g_2(-1323069028, ScreenContent2.content86, false);
    public static final g_2 lambda87 = new g_2(-28650181, ScreenContent2.content87, false);
    public static final g_2 lambda88 = new g_2(-1338628002, ScreenContent2.content88, false);
    public static final g_2 lambda89 = new g_2(-1750338757, ScreenContent2.content89, false);
    public static final g_2 lambda90 = new g_2(-455919910, ScreenContent2.content90, false);
    public static final g_2 lambda91 = new g_2(-1765897731, ScreenContent2.content91, false);
    public static final g_2 lambda92 = new g_2(2117358810, SocialPageComposables.accountIconPage, false);
    public static final g_2 lambda93 = new g_2(-883189639, SocialPageComposables.accountPage, false);
    public static final g_2 lambda94 = new g_2(2101799836, SocialPageComposables.myContentPage, false);
    public static final g_2 lambda95 = new g_2(1690089081, SocialPageComposables.manageDynamicsPage, false);
    public static final g_2 lambda96 = new g_2(-1310459368, ScreenContent2.content96, false);
    /**
     * lambda97 ends the table; the class creates no other field.
     */
    public static final g_2 lambda97 = new g_2(1320872700, MenuContent.content97, false);
}
