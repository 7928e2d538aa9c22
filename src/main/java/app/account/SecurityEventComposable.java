/*
 * Two Compose content lambdas for one AccountSecurityEvent: variant 0 shows the event type, and
 * any other variant shows a summary of reason, ip and creation time, each with a fixed Chinese
 * label when the text is blank. When the low two bits of the changed flags equal 2 and the
 * composer is skipping, skipToGroupEnd is called and nothing is emitted.
 */
package app.account;

import java.util.ArrayList;

import lorvenix.core.AccountSecurityEvent;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import material.TextKt;

public final class SecurityEventComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final AccountSecurityEvent $securityEntry;

    public SecurityEventComposable(final AccountSecurityEvent $securityEntry, final int variant) {
        this.variant = variant;
        this.$securityEntry = $securityEntry;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                final int intValue = ((Number) o2).intValue();
                if ((intValue & 0x3) != 0x2 || !composer.getSkipping()) {
                    String s;
                    // A null event type becomes "", which isBlank treats as blank, so null, "" and
                    // "  " all show "安全事件" (security event).
                    if ((s = this.$securityEntry.getEventType()) == null) {
                        s = "";
                    }
                    TextKt.text(StringsKt.isBlank(s) ? "安全事件" : s, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                final int intValue2 = ((Number) o2).intValue();
                if ((intValue2 & 0x3) != 0x2 || !composer2.getSkipping()) {
                    // Null or blank parts are dropped, and the rest are joined with " · " and no
                    // prefix, postfix or limit. So reason "r", ip null and createdAt "t" give "r ·
                    // t", and with every part missing the join gives "", which shows "账户安全记录"
                    // (account security record).
                    final Iterable values = ArraysKt.asList(new String[] { this.$securityEntry.getReason(), this.$securityEntry.getIp(), this.$securityEntry.getCreatedAt() });
                    final ArrayList joinedValue = new ArrayList();
                    for (final Object next : values) {
                        final String s = (String) next;
                        if (s != null && !StringsKt.isBlank(s)) {
                            joinedValue.add(next);
                        }
                    }
                    final String joinToString = CollectionsKt.joinToString(joinedValue, " · ", "", "", -1, "...", null);
                    TextKt.text(StringsKt.isBlank(joinToString) ? "账户安全记录" : joinToString, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
