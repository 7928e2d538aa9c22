/*
 * Three Compose content lambdas for one AccountLoginHistory entry, chosen by variant. Variant 0
 * shows a text for a successful or failed login, variant 1 a one-line summary of the entry's app
 * id, ip and creation time, and any other variant an icon tinted by the result. invoke forwards to
 * i, and each branch tests the flags int the same way before emitting anything.
 */
package app.account;

import java.util.ArrayList;

import lorvenix.core.AccountLoginHistory;
import app.ui.AppColors;
import app.ui.ButtonComposable;
import app.util.AppIcons;
import app.util.CollectionsUtil;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.StringUtils2;

public final class LoginStatusComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * The entry every variant reads; only result, appId, ip and createdAt are used.
     */
    public final AccountLoginHistory $loginEntry;

    public LoginStatusComposable(final AccountLoginHistory $loginEntry, final int variant) {
        this.variant = variant;
        this.$loginEntry = $loginEntry;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return i(o, o2);
    }

    public final Object i(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                final int intValue = ((Number) o2).intValue();
                // Content is emitted unless the low two bits of the flags equal 2 and composer.B()
                // returns true; in that one case composer.R() is called instead. For flags 6, 6 &
                // 3 is 2, so B() decides; for flags 0 the text is always emitted.
                if ((intValue & 0x3) != 0x2 || !composer.B()) {
                    // Only a result equal to "success" gives "登录成功" (login succeeded); any other
                    // result gives "登录未通过" (login not passed).
                    s1.h5_2.b(StringUtils2.isEqual(this.$loginEntry.result, "success") ? "登录成功" : "登录未通过", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                final int intValue2 = ((Number) o2).intValue();
                if ((intValue2 & 0x3) != 0x2 || !composer2.B()) {
                    // Null or blank fields are dropped before joining with " · ", so appId "a1",
                    // ip "" and createdAt "t" give "a1 · t". When StringUtils.isBlank reports the
                    // joined text blank, "登录记录" (login record) is shown instead.
                    final Iterable values = CollectionsUtil.asList(new String[] { this.$loginEntry.appId, this.$loginEntry.ip, this.$loginEntry.createdAt });
                    final ArrayList joinedValue = new ArrayList();
                    for (final Object next : values) {
                        final String s = (String) next;
                        if (s != null && !StringUtils.isBlank(s)) {
                            joinedValue.add(next);
                        }
                    }
                    final String joinToString = ListUtils.joinToString(joinedValue, " · ", null, null, null, 62);
                    s1.h5_2.b(StringUtils.isBlank(joinToString) ? "登录记录" : joinToString, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.R();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) o;
                final int intValue3 = ((Number) o2).intValue();
                if ((intValue3 & 0x3) != 0x2 || !composer3.B()) {
                    final androidx.compose.ui.graphics.vector.ImageVector defaultIcon = AppIcons.defaultIcon();
                    long n;
                    // A result of "success" picks successColor from AppColors, and anything else
                    // picks failureColor. Each branch passes its own key to composer3.W, and the
                    // single composer3.p(false) after the if follows either one.
                    if (StringUtils2.isEqual(this.$loginEntry.result, "success")) {
                        composer3.W(-70229126);
                        n = ((AppColors) composer3.k(s1.v0_2.a)).successColor;
                    }
                    else {
                        composer3.W(-70227880);
                        n = ((AppColors) composer3.k(s1.v0_2.a)).failureColor;
                    }
                    composer3.p(false);
                    ButtonComposable.Icon(defaultIcon, null, null, n, composer3, 48, 4);
                } else {
                    composer3.R();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
