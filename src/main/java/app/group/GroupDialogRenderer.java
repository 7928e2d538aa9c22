/*
 * Supplies thirty shared two-argument functions, one for each variant 0 through 29, that a Compose
 * caller invokes with a Composer and a Number of changed flags. invoke forwards to i, which
 * switches on the variant fixed at construction. Every variant except 11 passes one fixed string
 * and the composer to h5_2.b; variant 11 passes the IconSearch.get() icon and a fixed description
 * to n1_2.b. Every branch first tests the changed flags together with composer.B(), and calls
 * composer.R() instead of drawing when both tests hold. Every branch returns Unit.INSTANCE, and an
 * instance holds only its final variant, so one constant can be reused wherever its slot is
 * needed.
 */
package app.group;

import app.util.IconSearch;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import s1.h5_2;
import s1.n1_2;

import androidx.compose.runtime.Composer;

/**
 * Composable text and icon slots of the group dialogs; the variant selects what is drawn.
 */
public final class GroupDialogRenderer implements Function2 {
    /**
     * Each constant fixes one variant, and the thirty constants use 0 through 29 exactly once.
     * They are not declared in numeric order, so only the switch in i decides what each one draws.
     * WRITE_COMMENT_LABEL takes 12 and draws the string of case 12.
     */
    public static final GroupDialogRenderer WRITE_COMMENT_LABEL = new GroupDialogRenderer(12);
    public static final GroupDialogRenderer MEMBER_LIMIT_LABEL = new GroupDialogRenderer(26);
    public static final GroupDialogRenderer REMOVE_MEMBER_TITLE = new GroupDialogRenderer(18);
    /**
     * Variant 0 has no body inside the switch, so DISSOLVE_GROUP_TITLE is drawn by the block after
     * the switch rather than by a case.
     */
    public static final GroupDialogRenderer DISSOLVE_GROUP_TITLE = new GroupDialogRenderer(0);
    public static final GroupDialogRenderer REVOKE_ADMIN_TITLE = new GroupDialogRenderer(16);
    public static final GroupDialogRenderer SET_ADMIN_TITLE = new GroupDialogRenderer(14);
    /**
     * CONTENT_LABEL (2) and OTHER_CONTENT_LABEL (9) reach cases that pass identical strings, so
     * the two instances render the same text.
     */
    public static final GroupDialogRenderer CONTENT_LABEL = new GroupDialogRenderer(2);
    /**
     * CREATE_EVENT_TITLE takes 29, whose case passes the same string as the default branch.
     */
    public static final GroupDialogRenderer CREATE_EVENT_TITLE = new GroupDialogRenderer(29);
    public static final GroupDialogRenderer CREATE_TOPIC_TITLE = new GroupDialogRenderer(15);
    public static final GroupDialogRenderer OTHER_CONTENT_LABEL = new GroupDialogRenderer(9);
    public static final GroupDialogRenderer RESTRICT_MEMBER_TITLE = new GroupDialogRenderer(10);
    public static final GroupDialogRenderer EVENT_INTRO_LABEL = new GroupDialogRenderer(19);
    public static final GroupDialogRenderer LEAVE_GROUP_CONFIRM_TEXT = new GroupDialogRenderer(21);
    public static final GroupDialogRenderer PUBLISH_ANNOUNCEMENT_TITLE = new GroupDialogRenderer(5);
    public static final GroupDialogRenderer DELETE_POST_CONFIRM_TEXT = new GroupDialogRenderer(3);
    /**
     * POST_ACTIONS_ICON takes 11, the only variant that draws an icon instead of text.
     */
    public static final GroupDialogRenderer POST_ACTIONS_ICON = new GroupDialogRenderer(11);
    public static final GroupDialogRenderer TAGS_HINT = new GroupDialogRenderer(28);
    public static final GroupDialogRenderer GROUP_QR_CODE_TITLE = new GroupDialogRenderer(25);
    public static final GroupDialogRenderer START_TIME_LABEL = new GroupDialogRenderer(22);
    public static final GroupDialogRenderer NOTIFICATIONS_TITLE = new GroupDialogRenderer(17);
    public static final GroupDialogRenderer INTRO_OPTIONAL_LABEL = new GroupDialogRenderer(13);
    public static final GroupDialogRenderer POLL_OPTIONS_LABEL = new GroupDialogRenderer(24);
    public static final GroupDialogRenderer MY_GROUP_NICKNAME_LABEL = new GroupDialogRenderer(20);
    public static final GroupDialogRenderer MANAGE_INVITE_LINKS_TITLE = new GroupDialogRenderer(27);
    public static final GroupDialogRenderer LOCATION_LABEL = new GroupDialogRenderer(23);
    public static final GroupDialogRenderer SELF_INTRO_LABEL = new GroupDialogRenderer(4);
    public static final GroupDialogRenderer EDIT_POST_TITLE = new GroupDialogRenderer(6);
    public static final GroupDialogRenderer INTEREST_TAGS_LABEL = new GroupDialogRenderer(7);
    public static final GroupDialogRenderer DISSOLVE_GROUP_CONFIRM_TEXT = new GroupDialogRenderer(8);
    public static final GroupDialogRenderer TRANSFER_OWNER_TITLE = new GroupDialogRenderer(1);
    /**
     * Set once in the constructor and read by i on every call. A value outside 0 to 29 falls to
     * the default branch, which draws the same string as variant 29.
     */
    public final int variant;

    /**
     * Accepts any int without checking it, so callers can build more instances beyond the
     * constants; none of them gains a new slot.
     */
    public GroupDialogRenderer(int variant) {
        this.variant = variant;
    }

    /**
     * Called through Function2 with untyped arguments. The first must be a Composer and the second
     * a Number, or the casts in i throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        return i(composerObject, changed);
    }

    /**
     * Picks the branch from variant, and each branch casts the arguments again itself. Example of
     * the flag test: changed = 6 gives 6 & 3 = 2, so drawing is skipped only if composer.B() also
     * returns true. changed = 5 gives 1, so the branch draws whatever B() would return. A null
     * changed throws NullPointerException at intValue.
     */
    public final Object i(Object composerObject, Object changed) {
        switch (this.variant) {
            // Reached only by variants outside 0 to 29; it repeats the body of case 29 exactly.
            default: {
                Composer composer = (Composer)composerObject;
                // Because && short-circuits, composer.B() is called only when the low two bits of
                // changed equal 2.
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Every text branch passes the same trailing arguments 6, 0 and 131070 and
                    // differs only in its string. A change to these arguments made in one branch
                    // leaves the other text slots drawn differently.
                    h5_2.b("创建活动", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 29, CREATE_EVENT_TITLE. It uses the same flag test as every other branch.
            case 29: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("创建活动", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 28, TAGS_HINT. Only text is drawn here; nothing in this class splits or
            // checks tags.
            case 28: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("用逗号分隔，例如：摄影，旅行", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 27, MANAGE_INVITE_LINKS_TITLE.
            case 27: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("管理邀请链接", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 26, MEMBER_LIMIT_LABEL. It draws a fixed label and reads no limit value.
            case 26: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("人数上限（0 为不限）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 25, GROUP_QR_CODE_TITLE. It is a text title only; no code image is drawn
            // here.
            case 25: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("群二维码", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 24, POLL_OPTIONS_LABEL. The label is static, and no option count is checked
            // in this class.
            case 24: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("选项（每行一个，至少 2 个）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 23, LOCATION_LABEL.
            case 23: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("地点（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 22, START_TIME_LABEL.
            case 22: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("开始时间", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 21, LEAVE_GROUP_CONFIRM_TEXT, a longer confirmation sentence drawn through
            // the same call as the short titles.
            case 21: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("退出后将不再接收群消息，确定继续吗？", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 20, MY_GROUP_NICKNAME_LABEL.
            case 20: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("我的群名片", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 19, EVENT_INTRO_LABEL.
            case 19: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("活动简介（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 18, REMOVE_MEMBER_TITLE.
            case 18: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("移出群聊", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 17, NOTIFICATIONS_TITLE.
            case 17: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("消息通知", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 16, REVOKE_ADMIN_TITLE.
            case 16: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("撤销管理员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 15, CREATE_TOPIC_TITLE.
            case 15: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("创建话题", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 14, SET_ADMIN_TITLE.
            case 14: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("设为管理员", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 13, INTRO_OPTIONAL_LABEL.
            case 13: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("简介（可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 12, WRITE_COMMENT_LABEL.
            case 12: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("写评论", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 11, POST_ACTIONS_ICON. The flag test is the same as in the text branches,
            // but the drawing call differs.
            case 11: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // IconSearch.get() is called on each draw that is not skipped. The trailing
                    // arguments 48 and 12 differ from the 6, 0, 131070 that the text branches pass
                    // to h5_2.b.
                    n1_2.b(IconSearch.get(), "动态操作", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            // Variant 10, RESTRICT_MEMBER_TITLE.
            case 10: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("限制发言与媒体", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 9, OTHER_CONTENT_LABEL. Its string is identical to variant 2.
            case 9: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("内容", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 8, DISSOLVE_GROUP_CONFIRM_TEXT.
            case 8: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("解散后所有成员将无法继续访问群聊，且不能撤销。确定继续吗？", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 7, INTEREST_TAGS_LABEL.
            case 7: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("兴趣标签", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 6, EDIT_POST_TITLE.
            case 6: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("编辑动态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 5, PUBLISH_ANNOUNCEMENT_TITLE.
            case 5: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("发布群公告", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 4, SELF_INTRO_LABEL.
            case 4: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("自我介绍", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 3, DELETE_POST_CONFIRM_TEXT.
            case 3: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("确定删除这条群空间动态吗？删除后不可恢复。", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 2, CONTENT_LABEL, which draws the same text as variant 9.
            case 2: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("内容", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Variant 1, TRANSFER_OWNER_TITLE.
            case 1: {
                Composer composer = (Composer)composerObject;
                if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b("转让群主", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // This label has an empty body, so control leaves the switch. Every other case returns
            // inside its braces, so only variant 0 reaches the block below.
            case 0: 
        }
        // Tail for variant 0, DISSOLVE_GROUP_TITLE. It casts the arguments and applies the same
        // flag test as the cases, then returns Unit.INSTANCE like them.
        Composer composer = (Composer)composerObject;
        if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            h5_2.b("解散群聊", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
