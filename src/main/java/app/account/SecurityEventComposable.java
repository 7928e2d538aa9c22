package app.account;

import java.util.ArrayList;

import lorvenix.core.AccountSecurityEvent;
import app.util.CollectionsUtil;
import app.util.ListUtils;
import app.util.StringUtils;

/**
 * Two composable bodies share one security event. 0 shows the event title, and any other value
 * shows a detail line.
 */
public final class SecurityEventComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final AccountSecurityEvent $securityEntry;

    public SecurityEventComposable(final AccountSecurityEvent $securityEntry, final int variant) {
        this.variant = variant;
        this.$securityEntry = $securityEntry;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                final int intValue = ((Number) o2).intValue();
                // Content is emitted unless the low two bits equal 2 and composer.B() returns
                // true. In that case R() is called instead.
                if ((intValue & 0x3) != 0x2 || !composer.B()) {
                    String s;
                    // A null eventType becomes empty, so a null or blank value shows the fallback
                    // title.
                    if ((s = this.$securityEntry.eventType) == null) {
                        s = "";
                    }
                    s1.h5_2.b(StringUtils.isBlank(s) ? "安全事件" : s, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                final int intValue2 = ((Number) o2).intValue();
                if ((intValue2 & 0x3) != 0x2 || !composer2.B()) {
                    // Null and blank entries among reason, ip and createdAt are dropped. If only
                    // createdAt is non-blank, it is shown alone; if all are dropped, the fallback
                    // title appears.
                    final Iterable values = CollectionsUtil.asList(new String[] { this.$securityEntry.reason, this.$securityEntry.ip, this.$securityEntry.createdAt });
                    final ArrayList joinedValue = new ArrayList();
                    for (final Object next : values) {
                        final String s = (String) next;
                        if (s != null && !StringUtils.isBlank(s)) {
                            joinedValue.add(next);
                        }
                    }
                    final String joinToString = ListUtils.joinToString(joinedValue, " · ", null, null, null, 62);
                    s1.h5_2.b(StringUtils.isBlank(joinToString) ? "账户安全记录" : joinToString, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.R();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
