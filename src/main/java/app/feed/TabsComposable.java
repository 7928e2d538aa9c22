/*
 * Two-argument composable callback built around one MutableIntState that holds the selected tab
 * position. Variant 0 passes a ComposeContent2 built from that state to t2_2.a. Every other
 * variant emits one u4_2.b entry per fixed label. Each entry is selected when the state equals its
 * position and gets an IndexSelector that writes that position back, so clicking a tab updates the
 * state that decides which tab shows as selected.
 */
package app.feed;

import app.account.AccountScreenKt;
import app.chat.ComposeContent2;
import app.chat.ShareTextContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ff.r_2;
import java.util.Iterator;
import kotlin.Unit;
import s1.t2_2;
import s1.u4_2;
import v1.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

public final class TabsComposable implements Function2 {
    public final MutableIntState state;
    public final int variant;

    public TabsComposable(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MutableIntState mutableIntState = this.state;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The same low-two-bits check as in the other branch decides whether only
                // composer.R() runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    t2_2.a(null, 0L, 0L, 0.0f, null, d2.m_2.d(262933221, new ComposeContent2(mutableIntState, 3), composer), composer, 196608);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // Walks two fixed labels with a manual counter i that starts at 0. i2 holds
                    // the next position and is assigned back to i at the end of each pass.
                    Iterator it = rd.m_2.g(new String[]{"登录历史", "安全事件"}).iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        if (i < 0) {
                            rd.m_2.j();
                            throw null;
                        }
                        String str = (String) next;
                        r_2 stateFactory = AccountScreenKt.stateFactory;
                        // True only when the stored int equals this label's position. For example,
                        // state 1 selects the second label and not the first.
                        boolean z = mutableIntState.f() == i;
                        composer2.W(-1633490746);
                        // When z2 is true, or composer.L() returns k_2.a, a new IndexSelector for
                        // this position is built and passed to composer.g0. Otherwise the object
                        // returned by composer.L() is used as the click callback.
                        boolean z2 = composer2.g(mutableIntState) | composer2.e(i);
                        Object L = composer2.L();
                        if (z2 || L == k_2.a) {
                            // Variant 1 makes the click write the position with setIntValue, so
                            // clicking the second label sets the state to 1.
                            L = new IndexSelector(i, mutableIntState, 1);
                            composer2.g0(L);
                        }
                        composer2.p(false);
                        u4_2.b(z, (Function0) L, null, false, d2.m_2.d(-1005036068, new ShareTextContent(str, 24), composer2), 0L, 0L, composer2, 24576);
                        i = i2;
                    }
                }
                return unit;
        }
    }
}
