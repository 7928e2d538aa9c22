/*
 * A two-argument function whose meaning depends on kind. Kind 0, set by the first constructor,
 * takes two Long values and launches an UploadProgressTask in the captured scope. Kind 1 and any
 * other kind are set through the second constructor and act as composable content: kind 1 shows
 * the article viewer for an Integer id with the fixed "public" argument, and any other kind shows
 * the session list screen. The four Object fields are cast according to kind, so the constructor
 * and its arguments must match the kind used.
 */
package app.chat;

import app.profile2.ArticleComposables;
import app.profile2.ChatScreensKt;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

import kotlinx.coroutines.BuildersKt;

import androidx.compose.runtime.Composer;

public final class PairedInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object chatState;
    public final Object argument;
    public final Object handler;
    public final Object text;

    public PairedInvoker(kotlinx.coroutines.CoroutineScope scope, SessionManager sessionManager, SessionOwner sessionOwner, androidx.compose.runtime.MutableState mutableState) {
        this.kind = 0;
        this.chatState = scope;
        this.argument = sessionManager;
        this.handler = sessionOwner;
        this.text = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.chatState;
                SessionManager sessionManager = (SessionManager) this.argument;
                SessionOwner owner = (SessionOwner) this.handler;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.text;
                // The two Longs swap places when they reach UploadProgressTask: the second
                // argument goes in before the first.
                long longValue = ((Long) obj).longValue();
                long longValue2 = ((Long) obj2).longValue();
                // The Job is neither kept nor awaited, so each call starts a separate task.
                BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UploadProgressTask(sessionManager, owner, longValue2, longValue, mutableState, null));
                break;
            case 1:
                MainApi api = (MainApi) this.chatState;
                Integer num = (Integer) this.argument;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.handler;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.text;
                Composer composer = (Composer) obj;
                // The changed bits come from the constant 3073, not from the caller's second
                // argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                ArticleComposables.ArticleViewerScreen(api, num, "public", callback, action, composer, changed, 0);
                break;
            default:
                MainApi api2 = (MainApi) this.chatState;
                kotlin.jvm.functions.Function1 callback2 = (kotlin.jvm.functions.Function1) this.argument;
                kotlin.jvm.functions.Function1 callback3 = (kotlin.jvm.functions.Function1) this.handler;
                kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) this.text;
                Composer composer2 = (Composer) obj;
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
                // SessionListScreen takes its arguments in a different order from the fields: the
                // flags come first, then the action, the two callbacks, the composer, and the api
                // last.
                ChatScreensKt.SessionListScreen(changed2, action2, callback2, callback3, composer2, api2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Stores the api, obj, callback and action in the four shared fields in that order. For kind
     * 1, obj must be an Integer id; for any other kind, it must be a Function1.
     */
    public PairedInvoker(MainApi mainApi, Object obj, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int i, int kind) {
        this.kind = kind;
        this.chatState = mainApi;
        this.argument = obj;
        this.handler = callback;
        this.text = action;
    }
}
