/*
 * Packs the arguments for one UserProfileScreen call so the Compose runtime can run it again
 * later. The constructor stores them, and each invoke passes the same stored values, plus the
 * supplied composer, back into UserProfileKt.UserProfileScreen.
 */
package app.profile;

import app.profile2.UserProfileKt;

import lorvenix.core.MainApi;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final MainApi owner;
    public final int flags;
    public final Integer limit;
    public final kotlin.jvm.functions.Function0 builder;
    public final kotlin.jvm.functions.Function1 first;
    public final kotlin.jvm.functions.Function1 second;
    public final kotlin.jvm.functions.Function1 third;
    public final kotlin.jvm.functions.Function1 fourth;

    public ContentLambda(MainApi viewModel, int i, Integer num, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function1 fourth, int i2) {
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
    public final Object invoke(Object composer, Object obj) {
        // The changed flags come from a fixed constant on every call and never from the second
        // argument, which invoke ignores.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12585985);
        // composer must be a Composer; any other object fails the cast with ClassCastException.
        UserProfileKt.UserProfileScreen(this.owner, this.flags, this.limit, this.builder, this.first, this.second, this.third, this.fourth, (androidx.compose.runtime.Composer) composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
