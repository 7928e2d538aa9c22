/*
 * Supplies the small building blocks of the profile and settings pages: page titles, labels,
 * explanatory notes, and icons with their labels. They come as thirty shared function objects that
 * differ only by index. DialogKeys, MenuKeys and SettingKeys wrap these constants in
 * ComposableLambdaImpl instances. When invoke is called with a composer and a changed-flags
 * number, it forwards to i, which switches on index. Each case then either calls composer.R() or
 * makes one rendering call. Text cases pass a fixed Chinese string to s1.h5_2.b, and icon cases
 * pass an image from an app.util factory to s1.n1_2.b. Instances hold no state other than index.
 */
package app.profile;

import app.dispatch.v1_2;

import app.util.d7_2;
import app.util.i8_2;
import app.util.l6_2;
import app.util.m8_2;
import app.util.p8_2;
import app.util.w5_2;
import app.util.w6_2;

/**
 * Function2 is implemented raw, so both parameters arrive as Object and are cast inside i.
 */
public final class PageContentLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Each constant's argument is the case of i it selects, and the name describes what that case
     * renders. Renaming or renumbering a constant has to be done together with its case.
     */
    public static final PageContentLambda SEARCH_FAVORITES_HINT = new PageContentLambda(0);
    public static final PageContentLambda FAVORITES_REFRESH_ICON = new PageContentLambda(1);
    public static final PageContentLambda FAVORITES_BACK_ICON = new PageContentLambda(2);
    public static final PageContentLambda MY_CONTENT_REFRESH_ICON = new PageContentLambda(3);
    public static final PageContentLambda MY_CONTENT_PUBLISH_ICON = new PageContentLambda(4);
    public static final PageContentLambda MY_WORKS_TITLE = new PageContentLambda(5);
    public static final PageContentLambda MY_CONTENT_BACK_ICON = new PageContentLambda(6);
    public static final PageContentLambda MY_ARTICLES_TITLE = new PageContentLambda(7);
    public static final PageContentLambda MY_MOMENTS_TITLE = new PageContentLambda(8);
    public static final PageContentLambda NETWORK_TINTED_ICON = new PageContentLambda(9);
    public static final PageContentLambda NETWORK_PRIVACY_NOTE = new PageContentLambda(10);
    public static final PageContentLambda PRIVACY_NOTE_TITLE = new PageContentLambda(11);
    public static final PageContentLambda NETWORK_BACK_ICON = new PageContentLambda(12);
    public static final PageContentLambda NETWORK_RECHECK_ICON = new PageContentLambda(13);
    public static final PageContentLambda OPEN_ICON = new PageContentLambda(14);
    public static final PageContentLambda CLEAR_BUTTON_TEXT = new PageContentLambda(15);
    public static final PageContentLambda CLEAR_CACHE_TITLE = new PageContentLambda(16);
    public static final PageContentLambda BACK_ICON = new PageContentLambda(17);
    public static final PageContentLambda MESSAGE_RINGTONE_TEXT = new PageContentLambda(18);
    public static final PageContentLambda CALL_RINGTONE_TEXT = new PageContentLambda(19);
    public static final PageContentLambda CLEAR_CACHE_MESSAGE = new PageContentLambda(20);
    public static final PageContentLambda NETWORK_AND_IP_TITLE = new PageContentLambda(21);
    public static final PageContentLambda CLEAR_CHAT_DRAFTS_TEXT = new PageContentLambda(22);
    public static final PageContentLambda PRIMARY_TINTED_ICON = new PageContentLambda(23);
    public static final PageContentLambda NETWORK_ENTRY_SUMMARY = new PageContentLambda(24);
    public static final PageContentLambda DELETE_SWEEP_ICON = new PageContentLambda(25);
    public static final PageContentLambda LOCATION_LABEL = new PageContentLambda(26);
    public static final PageContentLambda PROFILE_PRIVACY_TITLE = new PageContentLambda(27);
    public static final PageContentLambda BIRTHDAY_LABEL = new PageContentLambda(28);
    /**
     * Index 29 has no case of its own and falls to default, which makes the same back-icon call as
     * indices 2, 6, 12 and 17.
     */
    public static final PageContentLambda DEFAULT_BACK_ICON = new PageContentLambda(29);
    /**
     * Set once in the constructor and read only by the switch in i.
     */
    public final int index;

    /**
     * There is no range check: any int is accepted, and any value outside 0 to 28 renders through
     * the default branch, so new PageContentLambda(40) draws a back icon.
     */
    public PageContentLambda(int i) {
        this.index = i;
    }

    // Each case skips to the group end when nothing changed and the composer allows skipping.
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Delegates, so calling invoke or i gives the same effect, and both always return Unit.
        return i(composerObject, changed);
    }

    /**
     * composerObject must be a Composer and changed a Number. A null changed throws
     * NullPointerException at intValue, and a wrong type throws ClassCastException.
     */
    public final Object i(Object composerObject, Object changed) {
        // One Unit instance is returned by every branch, including the one that renders nothing.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The cases are independent: each casts composerObject itself and returns, so none falls
        // through to the next.
        switch (index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Only the low two bits of changed are tested. For changed 2 or 6, 3 & changed
                // gives 2, and the first branch runs if composer.B() is true. For changed 0 or 3
                // the result is 0 or 3, so the content always renders.
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // In every text case only the string differs: each passes composer with the
                    // trailing 6, 0 and 131070. A new text case can copy this call and swap the
                    // string. This one is the hint for searching favorites by title or content.
                    s1.h5_2.b("搜索收藏标题或内容", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Icon case: the image comes from m8_2.a(), and 刷新 (refresh) is the second
                    // argument. Case 3 makes the identical call.
                    s1.n1_2.b(m8_2.a(), "刷新", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The same back call (w5_2.a() with 返回) appears in cases 6, 12, 17 and
                    // default; changing one copy does not change the others.
                    s1.n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // MenuKeys.thirdKey wraps this case, while DialogKeys.secondKey wraps case 1,
                    // which makes the same call.
                    s1.n1_2.b(m8_2.a(), "刷新", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Publish icon from l6_2.a(), labelled 发布内容 (publish content) and wrapped by
                    // MenuKeys.secondKey.
                    s1.n1_2.b(l6_2.a(), "发布内容", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Title 我的作品 (my works), wrapped by MenuKeys.fifthKey.
                    s1.h5_2.b("我的作品", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Back icon wrapped by MenuKeys.firstKey.
                    s1.n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Title 我的文章 (my articles), wrapped by MenuKeys.sixthKey.
                    s1.h5_2.b("我的文章", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Title 我的动态 (my moments), wrapped by MenuKeys.fourthKey.
                    s1.h5_2.b("我的动态", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Unlike the labelled icons, this call passes null as the label. In place of
                    // 0L it passes field f of the s1.t0_2 value read with composer.k(s1.v0_2.a),
                    // and it ends with 4 instead of 12.
                    s1.n1_2.b(p8_2.a(), null, null, ((s1.t0_2) composer.k(s1.v0_2.a)).f, composer, 48, 4);
                }
                return unit;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Note saying the page reads network interfaces, egress IP and node latency
                    // only on the device, to show network status, and does not write the results
                    // into account data. SettingKeys.fourthKey wraps it.
                    s1.h5_2.b("本页只在设备上读取网卡、出口 IP 和节点延迟，用于展示网络状态；不会把这些检测结果写入账户资料。", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Heading 隐私说明 (privacy note), wrapped by SettingKeys.thirdKey.
                    s1.h5_2.b("隐私说明", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Back icon wrapped by SettingKeys.firstKey.
                    s1.n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Same m8_2 image as the refresh cases, but labelled 重新检测 (re-check).
                    // SettingKeys.secondKey wraps it.
                    s1.n1_2.b(m8_2.a(), "重新检测", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Image from w6_2.a(), labelled 打开 (open).
                    s1.n1_2.b(w6_2.a(), "打开", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Short button text 清理 (clear), separate from the longer text in case 22.
                    s1.h5_2.b("清理", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Confirmation title 清理本机缓存？ (clear local cache?).
                    s1.h5_2.b("清理本机缓存？", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Label 消息铃声 (message ringtone); case 19 holds 通话铃声 (call ringtone).
                    s1.h5_2.b("消息铃声", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("通话铃声", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Message saying that local offline messages, drafts and the failed-send queue
                    // will be deleted, while chat history on the server is unaffected. This case
                    // only displays the text and deletes nothing.
                    s1.h5_2.b("将删除本机离线消息、草稿和失败发送队列，不影响服务器上的聊天记录。", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Title 网络与 IP (network and IP).
                    s1.h5_2.b("网络与 IP", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Text 清理本机聊天草稿与失败队列 (clear local chat drafts and the failed queue).
                    s1.h5_2.b("清理本机聊天草稿与失败队列", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Same shape as case 9, but with image i8_2.a() and field a of the s1.t0_2
                    // value instead of field f.
                    s1.n1_2.b(i8_2.a(), null, null, ((s1.t0_2) composer.k(s1.v0_2.a)).a, composer, 48, 4);
                }
                return unit;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Summary line: view local interfaces, the egress address and communication
                    // node latency.
                    s1.h5_2.b("查看本机接口、出口地址和通讯节点延迟", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Builds the delete-sweep icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = d7_2.a;
                    // d7_2.a is a static field shared by every caller. It is null until this case
                    // first renders; after that the stored vector is reused and the block below is
                    // skipped.
                    if (icon == null) {
                        // Named Filled.DeleteSweep, with 24.0f in each of the four size arguments.
                        u2.e_2 iconBuilder = new u2.e_2("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = u2.g0_2.a;
                        androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                        // The calls on p form five groups, each closed with p.j(), before p.a is
                        // handed to the builder.
                        v1_2 p = new v1_2(5);
                        p.u(15.0f, 16.0f);
                        p.r(4.0f);
                        p.A(2.0f);
                        p.r(-4.0f);
                        p.j();
                        p.u(15.0f, 8.0f);
                        p.r(7.0f);
                        p.A(2.0f);
                        p.r(-7.0f);
                        p.j();
                        p.u(15.0f, 12.0f);
                        p.r(6.0f);
                        p.A(2.0f);
                        p.r(-6.0f);
                        p.j();
                        p.u(3.0f, 18.0f);
                        p.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        p.r(6.0f);
                        p.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        p.s(13.0f, 8.0f);
                        p.s(3.0f, 8.0f);
                        p.A(10.0f);
                        p.j();
                        p.u(14.0f, 5.0f);
                        p.r(-3.0f);
                        p.t(-1.0f, -1.0f);
                        p.s(6.0f, 4.0f);
                        p.s(5.0f, 5.0f);
                        p.s(2.0f, 5.0f);
                        p.A(2.0f);
                        p.r(12.0f);
                        p.j();
                        // The builder receives the collected p.a together with 0 and the fill, and
                        // iconBuilder.b() then produces the vector that is cached.
                        u2.e_2.a(iconBuilder, p.a, 0, fill);
                        icon = iconBuilder.b();
                        d7_2.a = icon;
                    }
                    // Passes null as the label, unlike the labelled icons, with the usual 48 and
                    // 12.
                    s1.n1_2.b(icon, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Label 所在地 (location).
                    s1.h5_2.b("所在地", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Title 资料隐私 (profile privacy).
                    s1.h5_2.b("资料隐私", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Display text only: the YYYY-MM-DD format hint and 可选 (optional) are shown,
                    // and no date is parsed or checked here.
                    s1.h5_2.b("生日（YYYY-MM-DD，可选）", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            // Reached by index 29 (DEFAULT_BACK_ICON) and by any index outside 0 to 28; it draws
            // the w5_2 back icon labelled 返回.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                if ((3 & ((Number) changed).intValue()) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.n1_2.b(w5_2.a(), "返回", null, 0L, composer, 48, 12);
                }
                return unit;
            }
        }
    }
}
