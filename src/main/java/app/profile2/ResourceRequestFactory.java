/*
 * Creates an f5.b_2 from the given string and f5.a_2.Q. Its scope is built by b0_2.b from xe.d_2.R
 * combined with the job returned by b0_2.d().
 */
package app.profile2;

import qe.b0_2;
import qe.m0_2;
import kotlinx.coroutines.CompletableJob;

public abstract class ResourceRequestFactory {
    public static f5.b_2 buildResourceRequest(String str) {
        ve.d_2 scope;
        xe.e_2 dispatcher = m0_2.a;
        xe.d_2 context = xe.d_2.R;
        CompletableJob job = b0_2.d();
        context.getClass();
        scope = b0_2.b(b0.e_2.f(context, job));
        return new f5.b_2(str, f5.a_2.Q, scope);
    }
}
