/*
 * Draws two parts of a network identity summary in Compose from a NetworkIdentitySnapshot that may
 * be null. invoke forwards to i. Kind 0 builds a status line that counts the reachable probes in
 * the snapshot's node list. Any other kind shows a vector icon and tint, chosen by whether the
 * snapshot has a detectionResult. Both icons are built from path commands on first use and kept in
 * the static fields IconCheckCircle.cached and IconRouter.cached, which all instances share. Each
 * call returns kotlin.Unit.INSTANCE.
 */
package app.profile;

import app.dispatch.v1_2;
import app.profile2.IconPaths;
import app.util.IconCheckCircle;
import app.util.IconRouter;

import java.util.Iterator;
import java.util.List;

import s1.h5_2;
import s1.n1_2;

public final class NodeStatusLambda implements kotlin.jvm.functions.Function2 {
    /**
     * May be null. Both branches check it before reading nodes, name or detectionResult.
     */
    public final NetworkIdentitySnapshot snapshot;
    public final int kind;

    public NodeStatusLambda(NetworkIdentitySnapshot networkIdentitySnapshot, int i) {
        this.kind = i;
        this.snapshot = networkIdentitySnapshot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        // Counts reachable nodes and starts at 0 on every call. Only kind 0 uses it.
        int i = 0;
        Object obj3 = kotlin.Unit.INSTANCE;
        NetworkIdentitySnapshot networkIdentitySnapshot = this.snapshot;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Same test as the other lambdas: only when flags & 3 equals 2 and composer.B() is
                // true does composer.R() run instead of the body. For example, flags 2 allows that
                // path and flags 1 does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    String str;
                    if (networkIdentitySnapshot != null) {
                        List nodes = networkIdentitySnapshot.getNodes();
                        // An empty list skips the loop and leaves i at 0. The line then still
                        // shows the snapshot name, with a count of 0.
                        if (!nodes.isEmpty()) {
                            Iterator it = nodes.iterator();
                            while (it.hasNext()) {
                                if (((NetworkNodeProbe) it.next()).getReachable()) {
                                    i++;
                                    // The counter would wrap negative only after more than
                                    // Integer.MAX_VALUE reachable nodes. At that point an
                                    // ArithmeticException is thrown instead of displaying a
                                    // negative count.
                                    if (i < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                        }
                        // Example: a snapshot named Home whose nodes are reachable, unreachable
                        // and reachable gives i = 2 and the text "Home · 2 个节点可用".
                        str = networkIdentitySnapshot.name + " · " + i + " 个节点可用";
                        if (str == null) {
                            str = "仅在本机检测网络信息，不上传检测结果";
                        }
                    } else {
                        // With no snapshot there is nothing to count, so fixed explanatory text is
                        // shown instead of a name and count.
                        str = "仅在本机检测网络信息，不上传检测结果";
                    }
                    h5_2.b(str, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return obj3;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    // The icon depends only on whether detectionResult is non-null, not on any
                    // node's reachability. A null snapshot counts the same as having no result.
                    if ((networkIdentitySnapshot != null ? networkIdentitySnapshot.detectionResult : null) != null) {
                        icon = IconCheckCircle.cached;
                        if (icon == null) {
                            // Build the icon once and cache it
                            u2.e_2 builder = new u2.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = u2.g0_2.a;
                            androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                            // IconPaths.start supplies the starting path object here, whereas the
                            // Router icon below starts from new v1_2(5).
                            v1_2 path = IconPaths.start(12.0f, 2.0f);
                            path.l(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                            path.w(4.48f, 10.0f, 10.0f, 10.0f);
                            path.w(10.0f, -4.48f, 10.0f, -10.0f);
                            path.v(17.52f, 2.0f, 12.0f, 2.0f);
                            path.j();
                            path.u(10.0f, 17.0f);
                            path.t(-5.0f, -5.0f);
                            path.t(1.41f, -1.41f);
                            path.s(10.0f, 14.17f);
                            path.t(7.59f, -7.59f);
                            path.s(19.0f, 8.0f);
                            path.t(-9.0f, 9.0f);
                            path.j();
                            u2.e_2.a(builder, path.a, 0, fill);
                            icon = builder.b();
                            IconCheckCircle.cached = icon;
                        }
                    } else {
                        // Used both for a null snapshot and for a snapshot whose detectionResult
                        // is null.
                        icon = IconRouter.cached;
                        if (icon == null) {
                            // Build the icon once and cache it
                            u2.e_2 builder = new u2.e_2("Filled.Router", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = u2.g0_2.a;
                            androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(o2.p_2.b);
                            v1_2 path = new v1_2(5);
                            path.u(20.2f, 5.9f);
                            path.t(0.8f, -0.8f);
                            path.l(19.6f, 3.7f, 17.8f, 3.0f, 16.0f, 3.0f);
                            path.w(-3.6f, 0.7f, -5.0f, 2.1f);
                            path.t(0.8f, 0.8f);
                            path.l(13.0f, 4.8f, 14.5f, 4.2f, 16.0f, 4.2f);
                            path.w(3.0f, 0.6f, 4.2f, 1.7f);
                            path.j();
                            path.u(19.3f, 6.7f);
                            path.m(-0.9f, -0.9f, -2.1f, -1.4f, -3.3f, -1.4f);
                            path.w(-2.4f, 0.5f, -3.3f, 1.4f);
                            path.t(0.8f, 0.8f);
                            path.m(0.7f, -0.7f, 1.6f, -1.0f, 2.5f, -1.0f);
                            path.m(0.9f, 0.0f, 1.8f, 0.3f, 2.5f, 1.0f);
                            path.t(0.8f, -0.8f);
                            path.j();
                            path.u(19.0f, 13.0f);
                            path.r(-2.0f);
                            path.s(17.0f, 9.0f);
                            path.r(-2.0f);
                            path.A(4.0f);
                            path.s(5.0f, 13.0f);
                            path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.A(4.0f);
                            path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            path.r(14.0f);
                            path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.A(-4.0f);
                            path.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.j();
                            path.u(8.0f, 18.0f);
                            path.s(6.0f, 18.0f);
                            path.A(-2.0f);
                            path.r(2.0f);
                            path.A(2.0f);
                            path.j();
                            path.u(11.5f, 18.0f);
                            path.r(-2.0f);
                            path.A(-2.0f);
                            path.r(2.0f);
                            path.A(2.0f);
                            path.j();
                            path.u(15.0f, 18.0f);
                            path.r(-2.0f);
                            path.A(-2.0f);
                            path.r(2.0f);
                            path.A(2.0f);
                            path.j();
                            u2.e_2.a(builder, path.a, 0, fill);
                            icon = builder.b();
                            IconRouter.cached = icon;
                        }
                    }
                    final long j;
                    // Repeats the detectionResult test so the tint always matches the icon. With a
                    // result it reads field a of composer2.k(s1.v0_2.a); without one it reads
                    // field f. Each branch passes its own integer to composer2.W, and one
                    // composer2.p(false) follows either branch.
                    if ((networkIdentitySnapshot != null ? networkIdentitySnapshot.detectionResult : null) != null) {
                        composer2.W(-845522640);
                        j = ((s1.t0_2) composer2.k(s1.v0_2.a)).a;
                    } else {
                        composer2.W(-845521390);
                        j = ((s1.t0_2) composer2.k(s1.v0_2.a)).f;
                    }
                    composer2.p(false);
                    // Passes a null label, so only the icon and tint j go in, with 48 and 4 after
                    // the composer.
                    n1_2.b(icon, null, null, j, composer2, 48, 4);
                }
                return obj3;
        }
    }
}
