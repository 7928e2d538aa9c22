package app.chat;

import app.profile2.ArticleComposables;
import app.profile2.ChatScreensKt;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

import coroutines.BuildersKt;

import runtime.Composer;

/**
 * The four Object fields change meaning with kind. Kind 0 comes only from the first constructor
 * and launches an upload task. The other kinds render screens and take only the composer from the
 * first argument.
 */
public final class PairedInvoker implements function.PairCallback {
    public final int kind;
    public final Object chatState;
    public final Object argument;
    public final Object handler;
    public final Object text;

    public PairedInvoker(coroutines.Scope scope, SessionManager sessionManager, SessionOwner sessionOwner, runtime.MutableState mutableState) {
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
                coroutines.Scope scope = (coroutines.Scope) this.chatState;
                SessionManager sessionManager = (SessionManager) this.argument;
                SessionOwner owner = (SessionOwner) this.handler;
                runtime.MutableState mutableState = (runtime.MutableState) this.text;
                // The two longs are swapped on the way through: obj2 goes before obj in the
                // UploadProgressTask arguments.
                long longValue = ((Long) obj).longValue();
                long longValue2 = ((Long) obj2).longValue();
                BuildersKt.launch(scope, null, null, new UploadProgressTask(sessionManager, owner, longValue2, longValue, mutableState, null), 3);
                break;
            case 1:
                MainApi api = (MainApi) this.chatState;
                Integer num = (Integer) this.argument;
                function.ValueCallback callback = (function.ValueCallback) this.handler;
                function.Callback action = (function.Callback) this.text;
                Composer composer = (Composer) obj;
                // The incoming second argument is never read, so the flags come from a fixed value
                // run through updateChangedFlags.
                int changed = runtime.ComposerKt.updateChangedFlags(3073);
                // The "public" literal is always passed, whatever the caller supplies.
                ArticleComposables.ArticleViewerScreen(changed, action, callback, num, "public", composer, api);
                break;
            default:
                MainApi api2 = (MainApi) this.chatState;
                function.ValueCallback callback2 = (function.ValueCallback) this.argument;
                function.ValueCallback callback3 = (function.ValueCallback) this.handler;
                function.Callback action2 = (function.Callback) this.text;
                Composer composer2 = (Composer) obj;
                int changed2 = runtime.ComposerKt.updateChangedFlags(433);
                ChatScreensKt.SessionListScreen(changed2, action2, callback2, callback3, composer2, api2);
                break;
        }
        return lang.Unit.INSTANCE;
    }

    /**
     * obj is stored as argument and cast to Integer for kind 1 but to ValueCallback for other
     * non-zero kinds. Passing the wrong one throws ClassCastException on invoke.
     */
    public PairedInvoker(MainApi mainApi, Object obj, function.ValueCallback callback, function.Callback action, int i, int kind) {
        this.kind = kind;
        this.chatState = mainApi;
        this.argument = obj;
        this.handler = callback;
        this.text = action;
    }
}
