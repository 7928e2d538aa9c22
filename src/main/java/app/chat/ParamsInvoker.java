/*
 * Wraps a stored call to CallScreenUtils.renderMessage as a two-argument function. The first
 * argument is the Composer; the second is not read. Both modes make the same call with the stored
 * message, callbacks, label and fallback, then return kotlin.Unit.INSTANCE.
 */
package app.chat;

import lorvenix.core.ChatMessage;

public final class ParamsInvoker implements kotlin.jvm.functions.Function2 {
  public final int mode;
  public final ChatMessage repository;
  public final kotlin.jvm.functions.Function1 onFirst;
  public final kotlin.jvm.functions.Function1 onSecond;
  public final String label;
  public final kotlin.jvm.functions.Function1 onThird;
  public final kotlin.jvm.functions.Function1 onFourth;
  public final kotlin.jvm.functions.Function0 onFallback;

  public ParamsInvoker(ChatMessage repository, kotlin.jvm.functions.Function1 onFirst, kotlin.jvm.functions.Function1 onSecond, String label, kotlin.jvm.functions.Function1 onThird, kotlin.jvm.functions.Function1 onFourth, kotlin.jvm.functions.Function0 onFallback, int changedFlags, int mode) {
    this.mode = mode;
    this.repository = repository;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.label = label;
    this.onThird = onThird;
    this.onFourth = onFourth;
    this.onFallback = onFallback;
  }

  @Override
  public final Object invoke(final Object o, final Object o2) {
    // Delegates to i so the typed work stays in one method.
    return i(o, o2);
  }

  /**
   * A first argument that is not a Composer throws ClassCastException.
   */
  public final Object i(final Object o, final Object o2) {
    switch (this.mode) {
      case 0:{
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // The changed mask is derived from 1 through updateChangedFlags on every call; the
        // changedFlags constructor argument is not kept.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CallScreenUtils.renderMessage(this.repository, this.onFirst, this.onSecond, this.label, this.onThird, this.onFourth, this.onFallback, composer, updateChangedFlags);
        break;
      }
      default:{
        final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
        final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CallScreenUtils.renderMessage(this.repository, this.onFirst, this.onSecond, this.label, this.onThird, this.onFourth, this.onFallback, composer2, updateChangedFlags2);
        break;
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
