/*
 * Launches an ACTION_VIEW intent for a moment media item's URL. Any Throwable raised while parsing
 * or starting the activity is caught and wrapped as a kotlin Result failure. Only in that case is
 * a fixed error message written into the shared MutableState, which the screen holding that state
 * can then display. Both branches behave the same way.
 */
package app.comments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lorvenix.core.MomentMediaItem;

public final class MediaOpener implements kotlin.jvm.functions.Function0 {
    /**
     * Both the 0 case and default run identical code, so any value gives the same behaviour.
     */
    public final int branch;
    public final Context context;
    public final MomentMediaItem media;
    /**
     * Written only on failure and never cleared here; resetting it is up to whoever owns the
     * state.
     */
    public final androidx.compose.runtime.MutableState errorState;

    public MediaOpener(Context context2, MomentMediaItem momentMediaItem, androidx.compose.runtime.MutableState mutableState, int branch2) {
        this.branch = branch2;
        context = context2;
        media = momentMediaItem;
        errorState = mutableState;
    }

    // Opens the media URL in an external viewer and reports an error text if that fails
    @Override
    public Object invoke() {
        switch (branch) {
            case 0:
                Context context2 = context;
                MomentMediaItem momentMediaItem = media;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Object unit2 = unit;
                try {
                    // The URL is parsed as is. If no app can handle the intent, or the parse
                    // fails, the exception goes to the catch below instead of escaping invoke.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(momentMediaItem.getUrl())));
                    unit2 = unit;
                } catch (Throwable th) {
                    // Catching Throwable also swallows errors, so nothing from the launch reaches
                    // the caller.
                    unit2 = kotlin.ResultKt.createFailure(th);
                }
                // Success leaves unit2 as the Unit instance, so only a wrapped failure sets the
                // error text. kotlin.Unit.INSTANCE is returned either way.
                if (unit2 instanceof kotlin.Result.Failure) {
                    errorState.setValue("\u6682\u65f6\u65e0\u6cd5\u6253\u5f00\u5a92\u4f53");
                }
                return unit;
            default:
                Context context3 = context;
                MomentMediaItem momentMediaItem2 = media;
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                Object unit4 = unit3;
                try {
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(momentMediaItem2.getUrl())));
                    unit4 = unit3;
                } catch (Throwable th2) {
                    unit4 = kotlin.ResultKt.createFailure(th2);
                }
                if (unit4 instanceof kotlin.Result.Failure) {
                    errorState.setValue("\u6682\u65f6\u65e0\u6cd5\u6253\u5f00\u5a92\u4f53");
                }
                return unit3;
        }
    }
}
