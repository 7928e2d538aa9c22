/*
 * Implements a two-argument Kotlin function whose invoke takes a Compose Composer and an integer
 * flag word, then draws one of 30 small pieces of UI picked by variant. Every branch uses the same
 * MutableState held in state. Text branches turn the state's value into a string for s1.h5_2.b.
 * Button, switch and text-field branches wrap the state in an action or setter object, keep it in
 * the composer, and hand it to a widget call. Whoever builds an instance must pair the variant
 * with a state whose value has the type that branch casts to, or invoke throws ClassCastException.
 */
package app.chat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.account.AccountComposables;
import app.account.AccountScreenKt;
import app.friends.FriendComposables;
import app.friends.FriendStateActions;
import app.group.GroupComposables;
import app.group.GroupStateActions;
import lorvenix.core.AccountCenterResponse;
import lorvenix.core.ArticleComment;
import lorvenix.core.ChatCacheStats;
import lorvenix.core.GroupSummaryData;
import lorvenix.core.GroupSummaryResponse;
import app.model.ScheduledMessage;
import app.notice.NoticeComposables;
import app.panels.PanelStateActions;
import app.settings.SettingsComposables;
import app.settings.SettingsFieldComposables;
import app.settings.SettingsStateActions;
import app.settings.SettingsStateSetters;

import app.profile2.qf_2;

import app.util.a8_2;
import app.util.m8_2;
import app.util.z7_2;

/**
 * Composable content lambdas for several screens that all read one state value;
 * {@link #variant} selects which content is drawn.
 */
public final class ChatPanelContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction and read once per invoke to pick the switch branch. Values 0 to 28
     * have their own branches; any other value, including a negative one, draws the text field in
     * the default branch.
     */
    public final int variant;
    /**
     * The single state read by every branch. The value's type depends on variant: Boolean for 0,
     * 6, 7, 8, 17 and 21; ScheduledMessage for 2; ArticleComment for 5; GroupSummaryResponse for
     * 13; List for 15, 16 and 18; ChatCacheStats for 22; String for 25 and default;
     * AccountCenterResponse for 26. The remaining button variants never read the value directly
     * and only pass state to their action objects.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * Stores both arguments as given; variant is not range-checked, so out-of-range values reach
     * the default branch.
     */
    public ChatPanelContent(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    /**
     * Draws the button for variant 28, pulled out of invoke but built the same way. The
     * SettingsStateActions object built with index 10 is created only when L() returns the
     * sentinel. There is no g(state) test here, so a later composition with a different state
     * object keeps the first callback.
     */
    private final Object accountRefreshButton(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the flag word equal 2 and B() returns true, only R() is called
        // and nothing is drawn. Otherwise the content is emitted. Every branch of invoke starts
        // with this same test.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            composer.W(5004770);
            Object remembered = composer.L();
            // Compared by identity with the shared sentinel v1.k_2.a, so only that exact object
            // triggers building a new callback.
            if (remembered == v1.k_2.a) {
                remembered = new SettingsStateActions(state, 10);
                // Handing the new object to g0 means a later call to L() at this point in the
                // composition returns it instead of the sentinel.
                composer.g0(remembered);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            // Closes the W(5004770) call made above. It comes before the widget call, so the
            // widget is emitted outside that W/p pair.
            composer.p(false);
            // The remembered callback and the AccountComposables refresh label lambda go to
            // s1.t3_2.h. The last two integers are passed through unchanged.
            s1.t3_2.h(onClick, null, false, null, null, null, AccountComposables.refreshButtonLabel, composer, 805306374, 510);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Copies the variant into a local once, so the switch reads a single value for the whole
        // call.
        int classId = variant;
        // The sentinel each remember check compares against, fetched once and shared by all
        // branches.
        v1.p0_2 empty = v1.k_2.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // This local shadows the field but holds the same object, so the branches and the action
        // objects they build all see the same state.
        androidx.compose.runtime.MutableState state = this.state;
        // Each case returns on its own, and there is no fall-through between cases. Every path
        // returns Unit, either directly or through accountRefreshButton.
        switch (classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        androidx.compose.ui.graphics.vector.ImageVector icon;
                        // The icon comes from ChatStates.readFlag(state). When it is true,
                        // a8_2.a() supplies the icon on each call. When it is false, the icon
                        // cached in z7_2.a is used, and it is built only on the first call that
                        // finds it unset.
                        if (ChatStates.readFlag(state)) {
                            icon = a8_2.a();
                        } else {
                            icon = z7_2.a;
                            // A null in z7_2.a means the icon has not been built yet. After the
                            // assignment at the end of this block, later calls skip the whole
                            // path-building sequence.
                            if (icon == null) {
                                // Builds and caches the microphone icon on first use.
                                u2.e_2 builder = new u2.e_2("Filled.Mic", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int defaultFillType = u2.g0_2.a;
                                // Single solid fill colour taken from o2.p_2.b and applied to the
                                // whole path when it is added to the builder.
                                androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                                // Path commands run in order from the start point (12, 14).
                                // Reordering or dropping any of the calls below changes the drawn
                                // shape.
                                a0.v1_2 path = mb.s0_2.g(12.0F, 14.0F);
                                path.m(1.66F, 0.0F, 2.99F, -1.34F, 2.99F, -3.0F);
                                path.s(15.0F, 5.0F);
                                path.m(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                                path.v(9.0F, 3.34F, 9.0F, 5.0F);
                                path.A(6.0F);
                                path.m(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                                path.j();
                                path.u(17.3F, 11.0F);
                                path.m(0.0F, 3.0F, -2.54F, 5.1F, -5.3F, 5.1F);
                                path.v(6.7F, 14.0F, 6.7F, 11.0F);
                                path.s(5.0F, 11.0F);
                                path.m(0.0F, 3.41F, 2.72F, 6.23F, 6.0F, 6.72F);
                                path.s(11.0F, 21.0F);
                                path.r(2.0F);
                                path.A(-3.28F);
                                path.m(3.28F, -0.48F, 6.0F, -3.3F, 6.0F, -6.72F);
                                path.r(-1.7F);
                                path.j();
                                // The finished path data and the fill are attached to the builder
                                // before b() produces the ImageVector. Calling b() before this
                                // step would give an icon without this path.
                                u2.e_2.a(builder, path.a, 0, fill);
                                icon = builder.b();
                                z7_2.a = icon;
                            }
                        }
                        // The description and the tint follow the state's own Boolean value, not
                        // readFlag, so the icon and the label can be chosen by different reads. A
                        // null value throws NullPointerException on unboxing.
                        String description = ((Boolean) state.getValue()).booleanValue() ? "\u505c\u6b62\u5f55\u97f3"
                                : "\u5f55\u5236\u8bed\u97f3";
                        long tint;
                        // Each branch passes its own key to W before reading its colour through
                        // composer.k, and both branches end at the shared p(false). Removing
                        // either W call would leave the pair unbalanced.
                        if ((Boolean) state.getValue()) {
                            composer.W(900641781);
                            // When the value is true, the colour comes from field w of the s1.t0_2
                            // value read through s1.v0_2.a.
                            tint = ((s1.t0_2) composer.k(s1.v0_2.a)).w;
                        } else {
                            composer.W(900642711);
                            // When the value is false, the colour comes from field a of the o2.p_2
                            // value read through s1.b1_2.a.
                            tint = ((o2.p_2) composer.k(s1.b1_2.a)).a;
                        }
                        composer.p(false);
                        // Draws the chosen icon with the description and tint picked above. The
                        // last three integers are passed through unchanged.
                        s1.n1_2.b(icon, description, null, tint, composer, 0, 4);
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        // The callback is rebuilt when g(state) reports a change or when nothing
                        // has been stored yet. Otherwise the ChatStateActions object built with
                        // index 9 is reused across compositions.
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new ChatStateActions(state, 9);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        // Same button call as the other label buttons, with
                        // ChatComposables.actionButtonLabel as its content.
                        s1.t3_2.h(onClick, null, false, null, null, null, ChatComposables.actionButtonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // A null ScheduledMessage selects the first fixed title, and any non-null
                        // message selects the second. The message's fields are never read.
                        s1.h5_2.b((ScheduledMessage) state.getValue() == null ? "\u5b9a\u65f6\u53d1\u9001"
                                : "\u7f16\u8f91\u5b9a\u65f6\u6d88\u606f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        // Same rebuild rule as variant 1, but the callback is a ChatStateActions
                        // built with index 13 and the button shows the dismiss label.
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new ChatStateActions(state, 13);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, ChatComposables.dismissButtonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        // Same rebuild rule again, here with ChatStateActions index 14 and the
                        // close label. Only the index and the label differ from variants 1 and 3.
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new ChatStateActions(state, 14);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, ChatComposables.closeButtonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Builds the reply label in steps. The nickname is taken, with null
                        // replaced by an empty string. If ne.j_2.C accepts that name, the username
                        // is used instead, or an empty string when the username is null. A second
                        // C test then chooses between a fixed word and the name itself, and a
                        // fixed prefix goes in front.
                        ArticleComment articleComment = (ArticleComment) state.getValue();
                        String text;
                        if (articleComment != null) {
                            String name = articleComment.nickname;
                            String fallback = "";
                            if (name == null) {
                                name = "";
                            }
                            if (ne.j_2.C(name)) {
                                String username = articleComment.username;
                                name = username != null ? username : fallback;
                            }
                            text = "\u56de\u590d ".concat(ne.j_2.C(name) ? "\u7528\u6237" : name);
                            if (text == null) {
                                text = "\u5199\u8bc4\u8bba";
                            }
                        } else {
                            // With no comment in the state, the default writing prompt is shown
                            // instead of a reply label.
                            text = "\u5199\u8bc4\u8bba";
                        }
                        // Draws the label with every other text parameter left at the values
                        // passed here. This branch draws text only and registers no callback.
                        s1.h5_2.b(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The Boolean value chooses between two fixed explanatory sentences. A
                        // null value throws NullPointerException on unboxing.
                        s1.h5_2.b(((Boolean) state.getValue()).booleanValue()
                                ? "\u4ec5\u4fdd\u5b58\u77ed\u65f6\u4f4d\u7f6e\uff0c\u4e0d\u663e\u793a\u7cbe\u786e\u5730\u5740"
                                : "\u5173\u95ed\u540e\u4f1a\u7acb\u5373\u505c\u6b62\u4f4d\u7f6e\u5c55\u793a", null, 0L,
                                0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 7:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The current Boolean is read before the setter is fetched, so the control
                        // shows the value from this composition.
                        boolean booleanValue = (Boolean) state.getValue();
                        composer.W(5004770);
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            // A ChatStateSetters built with index 19 becomes the Function1 that
                            // receives the new checked value. It is rebuilt only when g(state)
                            // reports a change or nothing has been stored yet.
                            remembered = new ChatStateSetters(state, 19);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) remembered;
                        composer.p(false);
                        // The value and the setter go to androidx.compose.material3.a_2.a, with
                        // the remaining parameters passed as given.
                        androidx.compose.material3.a_2.a(booleanValue, onCheckedChange, null, false, null, composer, 0, 124);
                    }
                    return unit;
                }
            case 8:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        boolean booleanValue = (Boolean) state.getValue();
                        composer.W(5004770);
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            // Identical to variant 7 except for setter index 20, so the two
                            // switches differ only in what their setter does.
                            remembered = new ChatStateSetters(state, 20);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) remembered;
                        composer.p(false);
                        androidx.compose.material3.a_2.a(booleanValue, onCheckedChange, null, false, null, composer, 0, 124);
                    }
                    return unit;
                }
            case 9:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        // No g(state) test: the PanelStateActions object built with index 14 is
                        // created once and kept even if a different state object arrives later.
                        if (remembered == empty) {
                            remembered = new PanelStateActions(state, 14);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        // Confirm button for the group screen, drawn with
                        // GroupComposables.confirmButtonLabel.
                        s1.t3_2.h(onClick, null, false, null, null, null, GroupComposables.confirmButtonLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 10:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        // Unlike variants 9 and 11, this branch checks g(state), so a new state
                        // object rebuilds the PanelStateActions callback with index 23.
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new PanelStateActions(state, 23);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, GroupComposables.saveButtonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 11:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        // Created once with PanelStateActions index 29, with no g(state) test, and
                        // paired with the group close label.
                        if (remembered == empty) {
                            remembered = new PanelStateActions(state, 29);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, GroupComposables.closeButtonLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 12:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        // The callback is a GroupStateActions built with index 1. It is rebuilt on
                        // a g(state) change and drawn with the apply label.
                        if (changed || remembered == empty) {
                            remembered = new GroupStateActions(state, 1);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, GroupComposables.applyButtonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 13:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        GroupSummaryResponse groupSummaryResponse = (GroupSummaryResponse) state.getValue();
                        GroupSummaryData group;
                        String text;
                        // The first label appears only when the response, its group and muteAll ==
                        // 1 all hold. A null response, a null group or any other muteAll value
                        // gives the second label.
                        if (groupSummaryResponse != null && (group = groupSummaryResponse.group) != null && group.muteAll == 1) {
                            text = "\u5173\u95ed\u5168\u5458\u7981\u8a00";
                        } else {
                            text = "\u5f00\u542f\u5168\u5458\u7981\u8a00";
                        }
                        s1.h5_2.b(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 14:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            // The callback is a GroupStateActions built with index 28. It goes to
                            // s1.t3_2.f with an icon lambda rather than to s1.t3_2.h with a text
                            // label.
                            remembered = new GroupStateActions(state, 28);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.f(onClick, null, false, null, FriendComposables.closeIcon, composer, 196608, 30);
                    }
                    return unit;
                }
            case 15:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // An empty list shows a fixed heading. Otherwise the size comes first, so
                        // a list of 3 entries gives "3" followed by the fixed suffix. The state is
                        // read twice, once for isEmpty and once for size.
                        s1.h5_2.b(((List) state.getValue()).isEmpty()
                                ? "\u597d\u53cb\u7533\u8bf7\u4e0e\u5f80\u6765\u8bb0\u5f55"
                                : ((List) state.getValue()).size()
                                + " \u6761\u7533\u8bf7 \u00b7 \u67e5\u770b\u5168\u90e8\u8bb0\u5f55", null, 0L, 0L, null,
                                0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 16:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The list size goes in front of a fixed suffix, so an empty list shows
                        // "0" with the same suffix rather than a different text.
                        s1.h5_2.b(((List) state.getValue()).size() + " \u4e2a\u7fa4", null, 0L, 0L, null, 0L, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 17:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The Boolean chooses between a loading text and a source description. A
                        // null value throws on unboxing.
                        s1.h5_2.b(((Boolean) state.getValue()).booleanValue() ? "\u6b63\u5728\u52a0\u8f7d"
                                : "\u6765\u81ea\u4f60\u52a0\u5165\u7684\u7fa4\u804a", null, 0L, 0L, null, 0L, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 18:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Count label in the same form as variant 16, differing only in the fixed
                        // suffix.
                        s1.h5_2.b(((List) state.getValue()).size() + " \u4f4d\u597d\u53cb", null, 0L, 0L, null, 0L, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 19:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        boolean changed = composer.g(state);
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            // The callback is a FriendStateActions built with index 18, rebuilt on
                            // a g(state) change. It is drawn through s1.t3_2.f with the refresh
                            // icon lambda.
                            remembered = new FriendStateActions(state, 18);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.f(onClick, null, false, null, FriendComposables.refreshIcon, composer, 196608, 30);
                    }
                    return unit;
                }
            case 20:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // Created once with FriendStateActions index 20, with no g(state)
                            // test, and shown with NoticeComposables.confirmButtonLabel.
                            remembered = new FriendStateActions(state, 20);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, NoticeComposables.confirmButtonLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 21:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else if ((Boolean) state.getValue()) {
                        composer.W(-1028769009);
                        s1.p3_2.a(androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 18), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.p(false);
                    } else {
                        composer.W(-1028766063);
                        s1.n1_2.b(m8_2.a(), "\u5237\u65b0\u6388\u6743\u8bb0\u5f55", null, 0L, composer, 48, 12);
                        composer.p(false);
                    }
                    return unit;
                }
            case 22:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The count and the byte total are read through two separate getValue
                        // calls on the same state.
                        int messageCount = ((ChatCacheStats) state.getValue()).messageCount;
                        long bytes = ((ChatCacheStats) state.getValue()).bytes;
                        // The unit depends on the byte total. 1048576 or more is divided by
                        // 1048576 and shown as MB with one decimal, so 1572864 gives "1.5 MB".
                        // 1024 up to that limit is divided by 1024 and shown as KB, so 2048 gives
                        // "2.0 KB". Anything smaller is printed as a whole number, so 512 gives
                        // "512 B". Locale.ROOT fixes the decimal point, and a fixed second line is
                        // appended after a newline.
                        s1.h5_2.b(messageCount + " \u6761\u79bb\u7ebf\u6d88\u606f \u00b7 " + (bytes >= 1048576L
                                ? String.format(Locale.ROOT, "%.1f MB",
                                Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1.048576E06)}, 1))
                                : bytes >= 1024L
                                ? String.format(Locale.ROOT, "%.1f KB",
                                Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1024.0)}, 1)) : bytes + " B")
                                + "\n\u4e0d\u4f1a\u5220\u9664\u670d\u52a1\u5668\u4e0a\u7684\u804a\u5929\u8bb0\u5f55",
                                null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 23:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // Created once with SettingsStateActions index 0 and no g(state) test.
                            remembered = new SettingsStateActions(state, 0);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        androidx.compose.runtime.internal.ComposableLambdaImpl defaultIcon = SettingsComposables.defaultIcon;
                        // Unlike the label buttons, this call goes to s1.s0_2.a with the
                        // SettingsComposables default icon lambda and a single flag integer.
                        s1.s0_2.a(onClick, null, false, null, null, null, defaultIcon, composer, 54);
                    }
                    return unit;
                }
            case 24:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // Created once with SettingsStateActions index 2, and shown with
                            // SettingsComposables.confirmButtonLabel.
                            remembered = new SettingsStateActions(state, 2);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, SettingsComposables.confirmButtonLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 25:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // The current String is read each composition and passed as the field's
                        // value. The setter does not change with it.
                        String value = (String) state.getValue();
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // SettingsStateSetters index 1 is created once, with no g(state) test,
                            // and receives each edited value as a Function1.
                            remembered = new SettingsStateSetters(state, 1);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) remembered;
                        composer.p(false);
                        // Text field with the settings field label. The false, 4 and 2 passed here
                        // differ from the true, 0 and 0 in the default branch, and the trailing
                        // integers are passed through unchanged.
                        s1.d3_2.a(value, onValueChange, null, false, null, SettingsFieldComposables.fieldLabel, null, null, null, null, null, false, 4, 2,
                                null, null, composer, 1572912, 905969664, 7602108);
                    }
                    return unit;
                }
            case 26:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        ff.r_2 stateFactory = AccountScreenKt.stateFactory;
                        AccountCenterResponse value = (AccountCenterResponse) state.getValue();
                        // When the response is null, qf_2.a receives null for both the device list
                        // and the session list. The state is read again for the session list, so
                        // the two counts come from two separate reads.
                        int deviceCount = qf_2.a(value != null ? value.devices : null);
                        AccountCenterResponse value1 = (AccountCenterResponse) state.getValue();
                        // a0.e_2.g merges the two counts with two fixed label fragments into the
                        // single line of text that is drawn.
                        s1.h5_2.b(a0.e_2.g(deviceCount, qf_2.a(value1 != null ? value1.sessions : null), "\u8bbe\u5907\u8bb0\u5f55 ",
                                " \u00b7 \u6d3b\u8dc3\u4f1a\u8bdd "), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 27:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // Created once with SettingsStateActions index 9, and shown with
                            // AccountComposables.confirmButtonLabel.
                            remembered = new SettingsStateActions(state, 9);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.p(false);
                        s1.t3_2.h(onClick, null, false, null, null, null, AccountComposables.confirmButtonLabel, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 28:
                // Variant 28 is handled entirely by accountRefreshButton, which returns Unit like
                // every other branch.
                return accountRefreshButton(obj, obj2);
            // Catches every variant not listed above, so any out-of-range number draws this
            // account text field.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        String value = (String) state.getValue();
                        composer.W(5004770);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                            // SettingsStateSetters index 7 is created once and receives each
                            // edited String.
                            remembered = new SettingsStateSetters(state, 7);
                            composer.g0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) remembered;
                        composer.p(false);
                        // Same field call as variant 25, but with AccountComposables.fieldLabel,
                        // true in place of false, and 0 and 0 in place of 4 and 2, together with
                        // different trailing integers.
                        s1.d3_2.a(value, onValueChange, null, false, null, AccountComposables.fieldLabel, null, null, null, null, null, true, 0, 0, null,
                                null, composer, 1572912, 12582912, 8257468);
                    }
                    return unit;
                }
        }
    }
}
