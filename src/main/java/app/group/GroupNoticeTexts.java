/*
 * Supplies fixed Chinese labels as composable content through nine shared instances, each picked
 * by its index. invoke switches on the index and repeats the same skip check in every case. It
 * then either calls composer.R or draws one fixed string. Index 1 draws through n1_2.b together
 * with b8_2.a(), and every other index draws through h5_2.b. The only instance state is the final
 * index set in the constructor.
 */
package app.group;

import kotlin.jvm.functions.Function2;
import app.util.b8_2;
import kotlin.Unit;
import s1.h5_2;
import s1.n1_2;
import androidx.compose.runtime.Composer;

public final class GroupNoticeTexts implements Function2 {
    /**
     * Values 0 to 7 select a specific case; 8 and any value outside 0 to 7 reach the default case
     * and show the group-rules label.
     */
    public final int index;
    /**
     * Each static instance fixes one index from 0 to 8; groupRulesText holds 8, which is handled
     * by the default case.
     */
    public static final GroupNoticeTexts notifyTitle = new GroupNoticeTexts(0);
    public static final GroupNoticeTexts groupManageTitle = new GroupNoticeTexts(1);
    public static final GroupNoticeTexts inviteShareTitle = new GroupNoticeTexts(2);
    public static final GroupNoticeTexts announcementTitle = new GroupNoticeTexts(3);
    public static final GroupNoticeTexts revokeLinkNotice = new GroupNoticeTexts(4);
    public static final GroupNoticeTexts eventTimeText = new GroupNoticeTexts(5);
    public static final GroupNoticeTexts publishAnnouncementText = new GroupNoticeTexts(6);
    public static final GroupNoticeTexts restorePermissionText = new GroupNoticeTexts(7);
    public static final GroupNoticeTexts groupRulesText = new GroupNoticeTexts(8);

    public GroupNoticeTexts(int id) {
        this.index=id;
    }


    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every case ends in its own return, so no case falls through into the next label.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) p0;
                // Every case uses the same skip rule: R is called instead of drawing only when p1
                // & 3 equals 2 and composer.B() returns true. For example, p1 = 2 with B true
                // skips, while p1 = 3 always draws.
                boolean draw=
                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "话题通知" (topic notification); the trailing 6, 0, 131070 are the same in
                 // every h5_2.b call in this class.
                 h5_2.b("话题通知", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            case 1:
                composer = (Composer) p0;
                draw=

                    (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // The only case that draws through n1_2.b: it passes b8_2.a() and "群管理" (group
                 // management), with its own trailing 48, 12.
                 n1_2.b(b8_2.a(), "群管理", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;

            case 2:
                composer = (Composer) p0;
                draw=

                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "分享群邀请" (share group invite).
                 h5_2.b("分享群邀请", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            case 3:
                composer = (Composer) p0;
                draw=

                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "公告内容" (announcement content).
                 h5_2.b("公告内容", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) p0;
                draw=

                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws a notice that revoking makes this link invalid at once and that members
                 // who have already joined are not affected.
                 h5_2.b("撤销后这个链接将立即失效，已加入的成员不受影响。", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            case 5:
                composer = (Composer) p0;
                draw=

                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws a fixed date-and-time string rather than a value read from any state, so
                 // the text never changes with the event shown.
                 h5_2.b("2026-09-30 19:00", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            case 6:
                composer = (Composer) p0;
                draw=

                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "发布群公告" (publish group announcement).
                 h5_2.b("发布群公告", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            case 7:
                composer = (Composer) p0;
                draw=
                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "恢复成员权限" (restore member permissions).
                 h5_2.b("恢复成员权限", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;

            // Reached by index 8 and by any other value not matched above.
            default:
                composer = (Composer) p0;
                draw=
                        (((Number) p1).intValue() & 3) != 2 || !composer.B();
                if (!draw) {
                    composer.R();
                } else {
                 // Draws "群规则" (group rules).
                 h5_2.b("群规则", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
