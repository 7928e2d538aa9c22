/*
 * Runs one of two click actions, chosen by which constructor built the instance. The argument
 * order (Context, state, state) sets classId 1, which clears the download through UpdateManager.
 * The order (state, Context, state) sets classId 0, which opens a map for a coordinate pair. Both
 * actions report their outcome by writing a message string into the route state.
 */
package app.comments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import lorvenix.core.UpdateManager;

public final class OpenMapOrDownload implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final Context context;
    public final androidx.compose.runtime.MutableState content;
    public final androidx.compose.runtime.MutableState route;

    public OpenMapOrDownload(Context context, androidx.compose.runtime.MutableState content, androidx.compose.runtime.MutableState route) {
        this.classId = 1;
        this.context = context;
        this.content = content;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    Context context = this.context;
                    kotlin.Pair coordinates = (kotlin.Pair) this.content.getValue();
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    // With a null pair nothing is launched and route is left unchanged.
                    if (coordinates != null) {
                        double latitude = ((Number) coordinates.getFirst()).doubleValue();
                        double longitude = ((Number) coordinates.getSecond()).doubleValue();
                        Object result;
                        try {
                            // The coordinates serve as both point and query: 31.2 and 121.5 give
                            // geo:31.2,121.5?q=31.2,121.5. Double.toString formats them, so
                            // 0.00001 would appear as 1.0E-5.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
                            result = unit;
                        } catch (Throwable th) {
                            result = kotlin.ResultKt.createFailure(th);
                        }
                        // Any Throwable from startActivity, such as ActivityNotFoundException when
                        // no app handles the intent, ends here and sets the fallback message
                        // instead of propagating.
                        if (result instanceof kotlin.Result.Failure) {
                            this.route.setValue("没有可用的地图应用");
                        }
                    }
                    return unit;
                }
            default:
                // clearDownload runs first; if it throws, neither state is changed.
                UpdateManager.INSTANCE.clearDownload(this.context);
                this.content.setValue(null);
                this.route.setValue("已取消下载");
                return kotlin.Unit.INSTANCE;
        }
    }

    public OpenMapOrDownload(androidx.compose.runtime.MutableState content, Context context, androidx.compose.runtime.MutableState route) {
        this.classId = 0;
        this.content = content;
        this.context = context;
        this.route = route;
    }
}
