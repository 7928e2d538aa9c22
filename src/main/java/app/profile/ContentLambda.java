package app.profile;

import app.profile2.UserProfileKt;

import lorvenix.core.MainApi;

/**
 * Wraps the stored screen arguments in the two-argument lambda form and forwards them to
 * UserProfileScreen on each call.
 */
public final class ContentLambda implements fe.e_2 {
    public final MainApi owner;
    public final int flags;
    public final Integer limit;
    public final fe.a_2 builder;
    public final fe.c_2 first;
    public final fe.c_2 second;
    public final fe.c_2 third;
    public final fe.c_2 fourth;

    public ContentLambda(MainApi viewModel, int i, Integer num, fe.a_2 function0, fe.c_2 first, fe.c_2 second, fe.c_2 third, fe.c_2 fourth, int i2) {
        this.owner = viewModel;
        this.flags = i;
        this.limit = num;
        this.builder = function0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object i(Object composer, Object obj) {
        // The changed flags come from a fixed constant; obj is never read.
        int changed = v1.b_2.C(12585985);
        UserProfileKt.UserProfileScreen(this.owner, this.flags, this.limit, this.builder, this.first, this.second, this.third, this.fourth, (v1.n_2) composer, changed);
        return qd.a0_2.a;
    }
}
