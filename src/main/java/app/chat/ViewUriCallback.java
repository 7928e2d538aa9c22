/*
 * When invoked, passes the stored Integer to onResult if it is non-null. Otherwise it runs
 * onFallback and then tries to open url in another app with an ACTION_VIEW intent. Both modes run
 * the same steps and return kotlin.Unit.INSTANCE.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ViewUriCallback implements kotlin.jvm.functions.Function0 {
  public final int mode;
  public final Integer result;
  public final kotlin.jvm.functions.Function1 onResult;
  public final kotlin.jvm.functions.Function0 onFallback;
  public final Context context;
  public final String url;

  public ViewUriCallback(final Integer result, final kotlin.jvm.functions.Function1 onResult, final kotlin.jvm.functions.Function0 onFallback, final Context context, final String url, final int mode) {
    this.mode = mode;
    this.result = result;
    this.onResult = onResult;
    this.onFallback = onFallback;
    this.context = context;
    this.url = url;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0: {
        final Context context = this.context;
        final String url = this.url;
        final Integer result = this.result;
        // A non-null result skips both the fallback and the intent, so no activity is started.
        if (result != null) {
          this.onResult.invoke(result);
        }
        else {
          // onFallback runs before the launch attempt, so it runs even when the launch then fails.
          this.onFallback.invoke();
          try {
            // Any throwable is caught here, such as ActivityNotFoundException when no app handles
            // the URI.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
          }
          catch (final Throwable error) {
            // The error is wrapped by createFailure and not rethrown, so the caller still gets
            // kotlin.Unit.INSTANCE.
            kotlin.ResultKt.createFailure(error);
          }
        }
        return kotlin.Unit.INSTANCE;
      }
      default: {
        final Context context2 = this.context;
        final String url2 = this.url;
        final Integer result2 = this.result;
        if (result2 != null) {
          this.onResult.invoke(result2);
        }
        else {
          this.onFallback.invoke();
          try {
            context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
          }
          catch (final Throwable error2) {
            kotlin.ResultKt.createFailure(error2);
          }
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
