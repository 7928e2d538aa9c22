/*
 * Either shares a user's profile link through the Android share chooser or launches a
 * FetchProfileCoroutine, depending on which constructor built the object. The source and context
 * fields are typed Object and hold different things per mode: a PublicProfileUser and a Context in
 * mode 0, a CoroutineScope and a MainApi in mode 1. invoke casts them according to mode.
 * errorState receives a message when opening the chooser fails, and in mode 1 it is handed on to
 * the coroutine.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import lorvenix.core.MainApi;
import lorvenix.core.PublicProfileUser;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ShareProfileAction implements Function0 {
    public final int mode;
    public final Object source;
    public final Object context;
    public final int userId;
    public final MutableState errorState;

    /**
     * Mode 1 constructor; scope goes into source and api into context.
     */
    public ShareProfileAction(final CoroutineScope scope, final MainApi api, final int userId, final MutableState mutableState) {
        this.mode = 1;
        this.source = scope;
        this.context = api;
        this.userId = userId;
        this.errorState = mutableState;
    }

    @Override
    public final Object invoke(){
        switch (this.mode) {
            case 0: {
                final PublicProfileUser user = (PublicProfileUser) this.source;
                final Context context = (Context) this.context;
                final Unit unit = Unit.INSTANCE;
                String name;
                // A null user falls back to a fixed display name, so the subject is never empty.
                if (user != null) {
                    name = user.displayName();
                } else {
                    name = "SampleChat 用户";
                }
                final String link = "samplechat://profile?id=" + this.userId;
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", name);
                intent.putExtra("android.intent.extra.TEXT", name + "\n" + link);
                Object result;
                // Any Throwable from startActivity is caught and wrapped as a Result failure,
                // which then sets a fixed message in errorState. invoke still returns Unit, so the
                // error never reaches the caller.
                try {
                    context.startActivity(Intent.createChooser(intent, "分享用户主页"));
                    result = unit;
                }
                catch (Throwable t) {
                    result = kotlin.ResultKt.createFailure(t);
                }
                if (result instanceof kotlin.Result.Failure) {
                    this.errorState.setValue("暂时无法打开分享面板");
                }
                return unit;
            }
            default: {
                final CoroutineScope scope = (CoroutineScope) this.source;
                final MainApi api = (MainApi) this.context;
                // The coroutine runs in scope with an empty extra context and the default start,
                // and invoke returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchProfileCoroutine(api, this.userId, this.errorState, null));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 0 constructor; the PublicProfileUser may be null and is stored in source.
     */
    public ShareProfileAction(final PublicProfileUser surfaceContainerLow, final int userId, final Context context, final MutableState mutableState) {
        this.mode = 0;
        this.source = surfaceContainerLow;
        this.userId = userId;
        this.context = context;
        this.errorState = mutableState;
    }
}
