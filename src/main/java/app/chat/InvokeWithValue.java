package app.chat;

/**
 * Passes the stored string unchanged to callback. Both modes do the same, and b() always returns
 * kotlin.Unit.INSTANCE.
 */
public final class InvokeWithValue implements kotlin.jvm.functions.Function0 {
  public final int mode;
  public final kotlin.jvm.functions.Function1 callback;
  public final String value;

  public InvokeWithValue(final kotlin.jvm.functions.Function1 callback, final String value, final int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:{
        this.callback.invoke(this.value);
        break;
      }
      default:{
        this.callback.invoke(this.value);
        break;
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
