/*
 * Draws one row's pieces for a NetworkNodeProbe in Compose. invoke forwards to i, which casts the
 * first argument to a Composer and the second to a Number of flags, then switches on kind. The
 * text parts read the probe's label, host or latency and pass a string to h5_2.b. The icon part
 * picks one of two vector icons, builds it on first use, and keeps it in a static cache field
 * shared by every instance. Each call returns kotlin.Unit.INSTANCE.
 */
package app.profile;

import app.dispatch.v1_2;
import app.profile2.IconPaths;
import app.util.IconCloud;
import app.util.IconWifi;

import s1.h5_2;
import s1.n1_2;

/**
 * Composable body for one node probe: kind 0 is the name, 1 the host, 2 the status icon,
 * and any other value the latency text. probe is dereferenced without a check, so it must not be
 * null.
 */
public final class NetworkStatusLambda implements kotlin.jvm.functions.Function2 {
    public final NetworkNodeProbe probe;
    public final int kind;

    public NetworkStatusLambda(NetworkNodeProbe networkNodeProbe, int i) {
        this.kind = i;
        this.probe = networkNodeProbe;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        Object obj3;
        Object obj4 = kotlin.Unit.INSTANCE;
        NetworkNodeProbe networkNodeProbe = this.probe;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The body runs unless flags & 3 equals 2 and composer.B() returns true; in that
                // case only composer.R() runs. For example, flags 6 allows that path, and flags 3
                // never does. Every case in this method repeats the test.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Label text, with every other parameter at the same defaults the host case
                    // uses.
                    h5_2.b(networkNodeProbe.getLabel(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    h5_2.b(networkNodeProbe.getHost(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                obj3 = obj4;
                return obj3;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    long j;
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    // Icon and tint follow the same reachable flag. An available node gets the
                    // Wifi icon with color field a, and an unavailable one gets the Cloud icon
                    // with field A.
                    if (networkNodeProbe.getReachable()) {
                        // IconWifi.cached is static, so null means the icon has not been built
                        // yet. The first reachable probe builds the path, and every later one
                        // reuses the stored vector.
                        icon = IconWifi.cached;
                        if (icon == null) {
                            // Build the icon once and cache it
                            u2.e_2 builder = new u2.e_2("Filled.Wifi", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = u2.g0_2.a;
                            androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                            // The four 24.0f values given to the builder frame the fixed
                            // coordinates below. Changing the sizes without the coordinates, or
                            // the reverse, would misplace the shape.
                            v1_2 path = new v1_2(5);
                            path.u(1.0f, 9.0f);
                            path.t(2.0f, 2.0f);
                            path.m(4.97f, -4.97f, 13.03f, -4.97f, 18.0f, 0.0f);
                            path.t(2.0f, -2.0f);
                            path.l(16.93f, 2.93f, 7.08f, 2.93f, 1.0f, 9.0f);
                            path.j();
                            path.u(9.0f, 17.0f);
                            path.t(3.0f, 3.0f);
                            path.t(3.0f, -3.0f);
                            path.m(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
                            path.j();
                            path.u(5.0f, 13.0f);
                            path.t(2.0f, 2.0f);
                            path.m(2.76f, -2.76f, 7.24f, -2.76f, 10.0f, 0.0f);
                            path.t(2.0f, -2.0f);
                            path.l(15.14f, 9.14f, 8.87f, 9.14f, 5.0f, 13.0f);
                            path.j();
                            // path.a carries the accumulated commands into the builder together
                            // with the solid fill. The result of builder.b() is what gets stored
                            // in the cache.
                            u2.e_2.a(builder, path.a, 0, fill);
                            icon = builder.b();
                            IconWifi.cached = icon;
                        }
                    } else {
                        // Same lazy pattern using IconCloud.cached. Here the path object comes
                        // from IconPaths.start rather than new v1_2(5).
                        icon = IconCloud.cached;
                        if (icon == null) {
                            // Build the icon once and cache it
                            u2.e_2 builder = new u2.e_2("Filled.Cloud", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = u2.g0_2.a;
                            androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                            v1_2 path = IconPaths.start(19.35f, 10.04f);
                            path.l(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                            path.l(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                            path.l(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                            path.m(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                            path.r(13.0f);
                            path.m(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                            path.m(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                            path.j();
                            u2.e_2.a(builder, path.a, 0, fill);
                            icon = builder.b();
                            IconCloud.cached = icon;
                        }
                    }
                    // Each branch passes its own fixed integer to composer3.W before reading the
                    // colour from composer3.k(s1.v0_2.a). A single composer3.p(false) follows
                    // whichever branch ran, so the W and p calls stay paired.
                    if (networkNodeProbe.getReachable()) {
                        composer3.W(-406895439);
                        j = ((s1.t0_2) composer3.k(s1.v0_2.a)).a;
                    } else {
                        composer3.W(-406894191);
                        j = ((s1.t0_2) composer3.k(s1.v0_2.a)).A;
                    }
                    composer3.p(false);
                    // Passes a null label, the chosen tint j, and 48 and 4 after the composer,
                    // where the icon calls in CallbackFactory pass 0L and 12.
                    n1_2.b(icon, null, null, j, composer3, 48, 4);
                }
                obj3 = obj4;
                return obj3;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.B()) {
                    composer4.R();
                } else {
                    String valueOf;
                    long j2;
                    // Worked example: a latency of 42 gives the text "42 ms", and a null latency
                    // gives the fixed Chinese fallback text. Reachability is read separately, so
                    // an unreachable probe that still has a latency shows the number in the field
                    // w colour.
                    Number number = networkNodeProbe.getLatencyMs();
                    if (number == null || (valueOf = number.longValue() + " ms") == null) {
                        valueOf = "不可用";
                    }
                    if (networkNodeProbe.getReachable()) {
                        composer4.W(164333040);
                        j2 = ((s1.t0_2) composer4.k(s1.v0_2.a)).a;
                    } else {
                        composer4.W(164334286);
                        j2 = ((s1.t0_2) composer4.k(s1.v0_2.a)).w;
                    }
                    composer4.p(false);
                    // The 131066 here, against 131070 elsewhere, accompanies passing j2 as the
                    // third argument instead of 0L.
                    h5_2.b(valueOf, null, j2, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131066);
                }
                obj3 = obj4;
                return obj3;
        }
    }
}
